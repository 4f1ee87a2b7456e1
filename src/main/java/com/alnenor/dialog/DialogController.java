package com.alnenor.dialog;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;

import mg.d_2;
import mg.e_2;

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
    void setDisMissListener(@d_2 DialogInterface.OnDismissListener dismissListener);

    /**
     * FragmentManager
     */
    void attachFragmentManager(@e_2 FragmentManager fragmentManager);

    /**
     * show 关联的 tag
     */
    void attachTag(@e_2 String tag);

    /**
     * 关联数据
     */
    void setDialogLevel(@e_2 Integer data);

    @e_2
    Integer getDialogLevel();

    /**
     * 获取对话框的消失接口
     */
    @e_2
    DialogInterface.OnDismissListener getDismissListener();

    public void setDismissListener(@e_2 DialogInterface.OnDismissListener dismissListener);

    /**
     * 获取 FragmentManager
     */
    @e_2
    FragmentManager getInnerFragmentManager();

    /**
     * 设置 Fragment Manager
     */
    void setInnerFragmentManager(@e_2 FragmentManager fragmentManager);

    /**
     * 获取 Tag
     */
    @e_2
    String getInnerTag();

    /**
     * 设置对应 Tag
     */
    void setInnerTag(@e_2 String tag);

    /***
     * DialogController 默认实现
     */
    final class DialogControllerDefaults{

        /**
         * The default bodies are empty, so calling them leaves the controller unchanged.
         */
        public static void configurePriority(@d_2 DialogController dialogController, int diaList){

        }

        public static void attachFragmentManager(@d_2 DialogController dialogController, @e_2 FragmentManager fragmentManager){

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

        public static void attachTag(@d_2 DialogController dialogController, @e_2 String tag){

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
