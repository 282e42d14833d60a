package com.lanvovex.jiaxiaotong.tv.parent.ui.widget.jlatexmath;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the rendered texts of questions (HTML with formulas), by their source, so a page turned
 * back to shows at once; the screens clear it when they go.
 */
public final class JLatexMathManager {

    private static final JLatexMathManager INSTANCE = new JLatexMathManager();
    private final Map<String, CharSequence> cache = new HashMap<>();

    private JLatexMathManager() {
    }

    public static JLatexMathManager getInstance() {
        return INSTANCE;
    }

    public synchronized CharSequence get(String source) {
        return cache.get(source);
    }

    public synchronized void put(String source, CharSequence rendered) {
        cache.put(source, rendered);
    }

    public synchronized void clearCache() {
        cache.clear();
    }

    public void clear() {
        clearCache();
    }

    public void release() {
        clearCache();
    }
}
