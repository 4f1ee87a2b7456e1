/*
 * A contract for a stage that maps shaped input float buffers onto output buffers and reports its
 * input and output sizes.
 */
package app.buffer;

import java.nio.FloatBuffer;

public interface BufferProcessor {
    void process(FloatBuffer[] inputBuffers, long[] inputShape, FloatBuffer[] outputBuffers);

    int getInputSize();

    int getOutputSize();

    /**
     * 返回当前Processor的batch数
     *
     * @return 若为batch，则返回batch的数量；若不为batch，则返回0
     */
    int getBatchCount();
}
