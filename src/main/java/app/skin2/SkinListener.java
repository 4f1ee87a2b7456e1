package app.skin2;

import app.skin.SkinResources;

/** A screen whose views follow the skin: told when a skin is applied. */
public interface SkinListener {
    void changeSkin(SkinResources skinResources);
}
