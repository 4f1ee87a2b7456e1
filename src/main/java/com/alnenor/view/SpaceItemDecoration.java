/*
 * Gives every RecyclerView item the same fixed left, top, right and bottom offsets, passed in
 * through the constructor.
 */
package com.alnenor.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    // 分别为左上右下距离
    private int spaceL;
    private int spaceT;
    private int spaceR;
    private int spaceB;

    public SpaceItemDecoration(int spaceL, int spaceT, int spaceR, int spaceB) {
        this.spaceL = spaceL;
        this.spaceT = spaceT;
        this.spaceR = spaceR;
        this.spaceB = spaceB;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        // Offsets apply to each item on its own, so the gap between neighbouring items is spaceB
        // of one plus spaceT of the next.
        outRect.top = spaceT;
        outRect.left = spaceL;
        outRect.right = spaceR;
        outRect.bottom = spaceB;

    }


}
