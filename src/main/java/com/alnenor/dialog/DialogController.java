package com.alnenor.dialog;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;


/**
 * 全局对话框
 */
public interface DialogController {

    /**
     * 配置对话框优先级
     */
    void configurePriority(int diaList);

    void showDialog();

    /**设置对话框的消失接口*/
    void setDisMissListener(@Nullable DialogInterface.OnDismissListener dismissListener);

    /**
     * FragmentManager
     */
    void attachFragmentManager(@NonNull FragmentManager fragmentManager);

    /**
     * show 关联的 tag
     */
    void attachTag(@NonNull String tag);

    /**
     * 关联数据
     */
    void setDialogLevel(@NonNull Integer data);

    @NonNull
    Integer getDialogLevel();

    /**
     * 获取对话框的消失接口
     */
    @NonNull
    DialogInterface.OnDismissListener getDismissListener();

    public void setDismissListener(@NonNull DialogInterface.OnDismissListener dismissListener);

    /**
     * 获取 FragmentManager
     */
    @NonNull
    FragmentManager getInnerFragmentManager();

    /**
     * 设置 Fragment Manager
     */
    void setInnerFragmentManager(@NonNull FragmentManager fragmentManager);

    /**
     * 获取 Tag
     */
    @NonNull
    String getInnerTag();

    /**
     * 设置对应 Tag
     */
    void setInnerTag(@NonNull String tag);

    /***
     * DialogController 默认实现
     */
    final class DialogControllerDefaults{

        /**
         * The default bodies are empty, so calling them leaves the controller unchanged.
         */
        public static void configurePriority(@Nullable DialogController dialogController, int diaList){

        }

        public static void attachFragmentManager(@Nullable DialogController dialogController, @NonNull FragmentManager fragmentManager){

        }

        // 默认参数调用：mask 第 1 位表示使用 null
        public static void attachFragmentManager$default(DialogController dialogController, FragmentManager fragmentManager, int mask, Object marker){
            // A non-null marker means a super call with default arguments, which is rejected.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: attachFragmentManager");
            }
            // Bit 0 of mask set means the argument was omitted and null is passed. For example,
            // mask 1 passes null and mask 0 passes fragmentManager.
            dialogController.attachFragmentManager((mask & 1) != 0 ? null : fragmentManager);
        }

        public static void attachTag(@Nullable DialogController dialogController, @NonNull String tag){

        }

        // 默认参数调用：mask 第 1 位表示使用 null
        public static void attachTag$default(DialogController dialogController, String tag, int mask, Object marker){
            // Same rule as attachFragmentManager$default: a non-null marker is rejected.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: attachTag");
            }
            // Mask 1 passes null in place of tag, mask 0 passes tag unchanged.
            dialogController.attachTag((mask & 1) != 0 ? null : tag);
        }
    }
}
