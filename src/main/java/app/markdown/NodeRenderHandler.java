package app.markdown;

import androidx.annotation.NonNull;

import node.BlockNode;

import render.HandlerUtils;

/**
 * Visits the children of a {@link BlockNode} and applies its spans between block start and end.
 */
public class NodeRenderHandler implements HandlerUtils.NodeVisitor<BlockNode> {

    /**
     * Records the text length after blockStart and before visiting the children. This makes the
     * node's spans cover exactly the children's output, and blockEnd comes only after the spans
     * are set.
     */
    @Override
    public void visit(@NonNull HandlerUtils visitor, @NonNull BlockNode node) {
        visitor.blockStart(node);
        final int length = visitor.length();
        visitor.visitChildren(node);
        visitor.setSpansForNode(node, length);
        visitor.blockEnd(node);
    }
}
