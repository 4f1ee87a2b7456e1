/*
 * Computes a Matrix that maps a video of contentWidth by contentHeight onto a view of viewWidth by
 * viewHeight, following ImageView-style scale types, and hands it to a MatrixCallback. Setting the
 * content size, view size, scale type or user matrix stores the value and calls updateMatrix.
 * updateMatrix builds baseMatrix from the size ratio and the rotation, then derives resultMatrix
 * from it according to the scale type. setRotation only stores the angle, so a later setter or a
 * direct updateMatrix call is needed before it takes effect. The same resultMatrix object is
 * reused and passed out on every update.
 */
package ui.view;

import android.graphics.Matrix;
import android.graphics.RectF;

import com.alnenor.container.video.scale.ScaleType;

import java.util.Objects;

/**
 * 参考 ImageView 实现的简化版,用于缩放视频
 */
public class ImageScaler {

    /**
     * Called at the end of every updateMatrix with resultMatrix, so it must not be null.
     */
    public final MatrixCallback listener;
    //缩放类型
    public ScaleType scaleType = ScaleType.CENTER_CROP;

    //视频的旋转角度
    public int rotation = 0;
    //显示的宽高
    public int viewWidth = 0;
    public int viewHeight = 0;

    //视频的宽高
    public int contentWidth = 0;
    public int contentHeight = 0;
    /**
     * Scratch rectangles, overwritten on each pass through the FIT_CENTER and FIT_XY branch.
     */
    public RectF srcRect = new RectF();
    public RectF dstRect = new RectF();

    public Matrix baseMatrix; //用于对齐View和视频的大小,初始为identity
    public Matrix userMatrix; //用于用户手动缩放平移
    public Matrix resultMatrix; //针对缩放类型和用户手动操作后的最终结果.

    public interface MatrixCallback {
        void onMatrixChanged(Matrix matrix);
    }


    public ImageScaler(ScaleType scaleType, MatrixCallback listener) {
        this.listener = listener;
        this.scaleType = scaleType;
        this.baseMatrix = new Matrix();
        this.userMatrix = new Matrix();
        this.resultMatrix = new Matrix();
    }

    public void setUserMatrix(Matrix mat) {
        // An identity matrix is treated like null, so both mean that no user transform is applied.
        if (mat != null && mat.isIdentity()) {
            mat = null;
        }
        // Recomputes only when the effective user matrix changes: null clears a non-identity
        // matrix, and a non-null matrix must differ from the current one.
        if (mat == null && !userMatrix.isIdentity() || mat != null && !userMatrix.equals(mat)) {
            // Matrix.set(null) resets userMatrix to identity.
            userMatrix.set(mat);
            updateMatrix();
        }
    }

    public void setRotation(int rotation) {
        // Normalizes the angle to the range 0 to 359; for example, -450 % 360 is -90, and adding
        // 360 gives 270. No recompute happens here.
        this.rotation = rotation % 360;
        while (this.rotation < 0) {
            this.rotation += 360;
        }

    }

    public void setScaleType(ScaleType scaleType) {
        // A null type throws NullPointerException, and an unchanged type skips the recompute.
        Objects.requireNonNull(scaleType);
        if (this.scaleType != scaleType) {
            this.scaleType = scaleType;
            updateMatrix();
        }
    }

    public void setContentSize(int width, int height) {
        contentWidth = width;
        contentHeight = height;
        updateMatrix();
    }

    public void setViewSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
        updateMatrix();
    }

    public final void updateMatrix() {
        // True for a normalized rotation of 90 or 270, where width and height trade places.
        boolean needExchangeWH = rotation % 180 == 90;
        // Evaluated before any swap: each content dimension must be unknown (zero or less) or
        // equal to the view's; for example, content 0x0 in any view counts as the same size.
        boolean sameSize = (contentWidth <= 0 || viewWidth == contentWidth) && (contentHeight <= 0 || viewHeight == contentHeight);
        // 宽高参数合法才做处理旋转
        if (contentWidth > 0 && contentHeight > 0 && viewWidth > 0 && viewHeight > 0) {
            //注意计算旋转时候,旋转的是原始居于左上角的矩形
            baseMatrix.reset();
            // For example, content 1920x1080 in a 960x540 view gives a scale of 2 on each axis.
            // baseMatrix is rebuilt only when all four sizes are positive; otherwise it keeps its
            // previous value.
            baseMatrix.setScale((float) contentWidth / viewWidth, (float) contentHeight / viewHeight);//宽高缩放
            //统一调整为0度以上的,并进行旋转
            baseMatrix.postRotate(rotation % 180, contentHeight / 2, contentHeight / 2);
            //统一调整为180以内的
            if (rotation > 180) {
                // Rotations above 180 get a second half turn on top of rotation % 180; for
                // example, 270 becomes 90 plus 180.
                baseMatrix.postRotate(180, contentHeight / 2, contentWidth / 2);
            } else if (rotation == 180) {
                baseMatrix.postRotate(180, contentWidth / 2, contentHeight / 2);
            }
        }
        // 因为将 baseMatrix是为了改变宽高,需要对交换宽高参数(前提是外部提供的size并非是已知被旋转过的)
        if (needExchangeWH) {
            // Swaps the fields themselves for the calculation below; they are swapped back before
            // the callback.
            int tw = contentWidth;
            contentWidth = contentHeight;
            contentHeight = tw;
        }
        // MATRIX ignores baseMatrix and both sizes; only the user matrix is applied.
        if (scaleType == ScaleType.MATRIX) {
            if (userMatrix.isIdentity()) {
                resultMatrix.reset();
            } else {
                resultMatrix.set(userMatrix);
            }
        } else if (sameSize) {
            // With unknown or matching sizes, the result is identity, and baseMatrix, including
            // any rotation, is not applied.
            resultMatrix.reset();
        } else if (scaleType == ScaleType.CENTER) {
            resultMatrix.set(baseMatrix);
            // Centers the content without scaling; for example, an 800x400 content in a 1000x600
            // view is offset by (100, 100).
            resultMatrix.postTranslate(Math.round((viewWidth - contentWidth) * 0.5f), Math.round((viewHeight - contentHeight) * 0.5f));
        } else if (scaleType == ScaleType.CENTER_CROP) {
            resultMatrix.set(baseMatrix);
            float scale;
            float dx = 0, dy = 0;

            // Cross-multiplying compares aspect ratios without division. For example, content
            // 1920x1080 in a 1000x1000 view is wider, so scale = 1000/1080 ≈ 0.926 and dx = (1000
            // - 1777.8) * 0.5 ≈ -389, cropping both sides.
            if (contentWidth * viewHeight > viewWidth * contentHeight) {
                scale = (float) viewHeight / (float) contentHeight;
                dx = (viewWidth - contentWidth * scale) * 0.5f;
            } else {
                scale = (float) viewWidth / (float) contentWidth;
                dy = (viewHeight - contentHeight * scale) * 0.5f;
            }
            resultMatrix.postScale(scale, scale);
            resultMatrix.postTranslate(Math.round(dx), Math.round(dy));
        } else if (scaleType == ScaleType.CENTER_INSIDE) {
            resultMatrix.set(baseMatrix);
            float scale;
            float dx;
            float dy;

            // Content that already fits keeps scale 1, so it is never enlarged. For example,
            // 2000x1000 in 1000x1000 gives scale 0.5, dx 0 and dy 250.
            if (contentWidth <= viewWidth && contentHeight <= viewHeight) {
                scale = 1.0f;
            } else {
                scale = Math.min((float) viewWidth / (float) contentWidth,
                        (float) viewHeight / (float) contentHeight);
            }

            dx = Math.round((viewWidth - contentWidth * scale) * 0.5f);
            dy = Math.round((viewHeight - contentHeight * scale) * 0.5f);

            resultMatrix.postScale(scale, scale);
            resultMatrix.postTranslate(dx, dy);
        } else {
            srcRect.set(0, 0, contentWidth, contentHeight);
            dstRect.set(0, 0, viewWidth, viewHeight);
            resultMatrix.set(baseMatrix);
            // A fresh matrix on each call; a scale type not matched here leaves it as identity, so
            // the result equals baseMatrix.
            Matrix tmpScaleMatrix = new Matrix();
            if (scaleType == ScaleType.FIT_CENTER) {
                tmpScaleMatrix.setRectToRect(srcRect, dstRect, Matrix.ScaleToFit.CENTER);
            } else if (scaleType == ScaleType.FIT_XY) {
                tmpScaleMatrix.setRectToRect(srcRect, dstRect, Matrix.ScaleToFit.FILL);
            }
            resultMatrix.postConcat(tmpScaleMatrix);
        }
        // Swaps back so that callers and the next update see the original content size.
        if (needExchangeWH) {
            int tw = contentWidth;
            contentWidth = contentHeight;
            contentHeight = tw;
        }
        // Runs on every update, even when some sizes are not positive.
        listener.onMatrixChanged(resultMatrix);
    }

    public Matrix getResultMatrix() {
        return resultMatrix;
    }

    public Matrix getBaseMatrix() {
        return baseMatrix;
    }

    public ScaleType getScaleType() {
        return scaleType;
    }
}
