package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.lanvovex.jiaxiaotong.tv.parent.data.model.PinDaoLeiMuResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.PinDaoResult;

import java.util.Map;

/**
 * The market resources of a channel, or of one of its categories: a grid; OK on one opens its
 * details.
 */
public class PinDaoResourceFragment extends BaseResourceGridFragment {

    private PinDaoResult.PinDaoEntity pinDao;
    private PinDaoLeiMuResult.LeiMuListBean leiMu;

    public static PinDaoResourceFragment newInstance(PinDaoResult.PinDaoEntity pinDao) {
        return newInstance(pinDao, null);
    }

    public static PinDaoResourceFragment newInstanceWithLeiMu(PinDaoResult.PinDaoEntity pinDao, PinDaoLeiMuResult.LeiMuListBean leiMu) {
        return newInstance(pinDao, leiMu);
    }

    public static PinDaoResourceFragment newInstance(PinDaoResult.PinDaoEntity pinDao, PinDaoLeiMuResult.LeiMuListBean leiMu) {
        PinDaoResourceFragment fragment = new PinDaoResourceFragment();
        Bundle args = new Bundle();
        args.putParcelable("pindao_info", pinDao);
        args.putParcelable("leimu_info", leiMu);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pinDao = getArguments().getParcelable("pindao_info");
        leiMu = getArguments().getParcelable("leimu_info");
    }

    /** The search button above took or left the focus; the grid's rows show their own focus. */
    public void onFocusChanged(View view, boolean hasFocus) {
    }

    @Override
    protected void putFilters(Map<String, Object> fields) {
        fields.put("pinDaoId", pinDao.getPinDaoId() != null ? pinDao.getPinDaoId() : pinDao.getId());
        fields.put("leiMuId", leiMu == null ? null : leiMu.getLeiMuId());
    }
}
