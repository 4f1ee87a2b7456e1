/*
 * Pairs one view with its skin attributes. applyAttrs applies each attribute to that view in list
 * order, and SkinManager calls it when a pack is applied or refreshed.
 */
package app.skin;

import android.view.View;

import com.alnenor.caiyunskin.attr.SkinAttr;

import java.util.List;

public class SkinView {

    //一个需要换肤的view
    public View view;
    //对应多个属性
    public List<SkinAttr> skinAttrs;

    public SkinView(View view, List<SkinAttr> skinAttrs) {
        this.view = view;
        this.skinAttrs = skinAttrs;
    }

    /**
     * 换肤
     */

    public void applyAttrs() {
        for (SkinAttr skinAttr : skinAttrs) {
            skinAttr.apply(view);
        }
    }
}
