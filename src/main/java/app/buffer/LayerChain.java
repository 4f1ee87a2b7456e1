/*
 * Runs float buffers through an ordered array of Layer2 stages. Each stage writes straight into
 * the next stage's input buffers, and the last stage writes into the caller's output buffers. The
 * Builder assembles the stages: a first stage from the input processor (preceded by a padding
 * stage when that processor is batched), then each added layer, allocated with 4096 before use.
 * Sizes come from the first and last stages.
 */
package app.buffer;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LayerChain implements BufferProcessor {
    public Layer2[] layers;

    public LayerChain(Layer2[] layers) {
        this.layers = layers;
    }

    @Override
    public void process(FloatBuffer[] inputBuffers, long[] inputShape, FloatBuffer[] outputBuffers) {
        layers[0].setInput(inputBuffers, inputShape);
        for (int i = 0; i < layers.length; i++) {
            FloatBuffer[] channelBuffers = (i < layers.length - 1) ? layers[i + 1].getInputBuffers() : outputBuffers;
            layers[i].writeOutput(channelBuffers);
            if (i > 0) {
                layers[i].releaseInput();
            }
            if (i < (layers.length - 1)) {
                for (FloatBuffer buffer : channelBuffers) {
                    buffer.flip();
                }
            }
        }

    }

    @Override
    public int getInputSize() {
        return layers[0].getInputSize();
    }

    @Override
    public int getOutputSize() {
        return layers[layers.length - 1].getOutputSize();
    }

    @Override
    public int getBatchCount() {
        return layers[0].getProcessors()[0].getBatchCount();
    }

    /**
     * Layer2 Builder
     */
    public static class Builder {
        public List<Layer2> layers = new ArrayList<>();

        public Builder(BufferProcessor input) {
            if (input.getBatchCount() != 0) {
                layers.add(new Layer2(new BufferOps.Padding(input.getInputSize())));
                addLayer(input);
            } else {
                layers.add(new Layer2(input));
            }
        }

        public Builder repeat(BufferProcessor processor, int batchCount) {
            BufferProcessor[] arr = new BufferProcessor[batchCount];
            Arrays.fill(arr, processor);
            return addLayer(arr);
        }

        public Builder addLayer(BufferProcessor... processors) {
            Layer2 layer2 = new Layer2(processors);
            layer2.allocate(4096);
            layers.add(layer2);
            return this;
        }

        /**
         * Repeats one processor until its inputs cover the last layer's output. For example, an
         * output of 12 with an input of 4 gives three slots holding the same instance; 10 with 4
         * throws.
         */
        public Builder fillTo(BufferProcessor processor) {
            int cur = layers.get(layers.size() - 1).getOutputSize();
            if (cur % processor.getInputSize() != 0) {
                throw new IllegalArgumentException(
                        "Can't fill " + cur + " with multiple of " + processor.getInputSize());
            }
            int times = cur / processor.getInputSize();
            return repeat(processor, times);
        }

        public LayerChain build() {
            return new LayerChain(layers.toArray(new Layer2[]{}));
        }
    }

    public static Builder builder(BufferProcessor input) {
        return new Builder(input);
    }
}
