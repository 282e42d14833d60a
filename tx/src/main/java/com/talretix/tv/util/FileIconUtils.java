/*
 * Picks drawable resource ids for content items. One method maps a content type to a large icon;
 * the other looks at a file extension first and falls back to a small type icon. Type tests go
 * through App predicates in a fixed order and the first match wins, with icon_default when none
 * match.
 */
package com.talretix.tv.util;

import com.talretix.tv.R;
import com.talretix.tv.app.App;

public class FileIconUtils {

    public static int getTypeIcon(int type) {
        return App.isQuestion(type) ? R.drawable.icon_shiti :
                App.isExamPaper(type) ? R.drawable.icon_shijuan :
                        App.isVideo(type) ? R.drawable.icon_shiping :
                                App.isStudyGuide(type) ? R.drawable.icon_xuexidang :
                                        App.isCourseware(type) ? R.drawable.icon_kejian :
                                                App.isLessonPlan(type) ? R.drawable.icon_jiaoan :
                                                        R.drawable.icon_default;
    }

    /**
     * 获取文件关联的图标资源id
     *
     * @param typeId   文件所属的主分类id
     * @param fileName 文件扩展名,用于区分文件类型
     * @return 图标资源id
     */
    public static int getFileIconResource(int typeId, String fileName) {
        int iconRes;
        // A null extension short-circuits to the default icon without checking the type.
        if (fileName == null) {
            iconRes = R.drawable.icon_default;
        } else {
            String dotExtension = fileName;
            // The extension is accepted with or without a leading dot: "PDF" becomes ".PDF" and
            // passes the case-insensitive pdf check.
            if (!fileName.startsWith(".")) {
                dotExtension = "." + fileName;
            }
            // The audio check receives the extension with its dot stripped again.
            if (FileUtils.isAudioFile(dotExtension.substring(1))) {
                iconRes = R.drawable.icon_audio;
            } else if (".pdf".equalsIgnoreCase(dotExtension)) {
                iconRes = R.drawable.icon_pdf;
            } else if (".doc".equalsIgnoreCase(dotExtension) || ".docx".equalsIgnoreCase(dotExtension)) {
                iconRes = R.drawable.icon_word;
            } else {
                // Any extension other than audio, pdf, doc and docx gets the small icon for
                // typeId.
                iconRes =
                        (App.isQuestion(typeId) ? R.drawable.icon_shiti_small
                                : App.isExamPaper(typeId) ? R.drawable.icon_shijuan_small
                                : App.isVideo(typeId) ? R.drawable.icon_shipin_small
                                : App.isStudyGuide(typeId) ? R.drawable.icon_xuexidan_small
                                : App.isCourseware(typeId) ? R.drawable.icon_kejian_small
                                : App.isLessonPlan(typeId) ? R.drawable.icon_jiaoan_small
                                : R.drawable.icon_default);
            }
        }
        return iconRes;
    }

}
