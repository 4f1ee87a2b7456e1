package app.markdown;

import androidx.annotation.NonNull;

import io.noties.markwon.MarkwonVisitor;

import org.commonmark.node.Block;

/**
 * Visits the children of a {@link Block} and applies its spans between block start and end.
 */
public class NodeRenderHandler implements MarkwonVisitor.NodeVisitor<Block> {

    /**
     * Records the text length after blockStart and before visiting the children. This makes the
     * node's spans cover exactly the children's output, and blockEnd comes only after the spans
     * are set.
     */
    @Override
    public void visit(@NonNull MarkwonVisitor visitor, @NonNull Block node) {
        visitor.blockStart(node);
        final int length = visitor.length();
        visitor.visitChildren(node);
        visitor.setSpansForNode(node, length);
        visitor.blockEnd(node);
    }
}
