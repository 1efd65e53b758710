/*
 * Guava Function that binds a graph and a node and, for each input, calls one of two static
 * helpers picked by kind.
 */
package unnamed;

import com.google.common.base.Function;
import com.google.common.graph.ImmutableNetwork;
import com.google.common.graph.ImmutableValueGraph;
import com.google.common.graph.Network;
import com.google.common.graph.ValueGraph;

public final class GraphFunction implements Function {
    public final int kind;
    public final Object graph;
    public final Object node;

    public GraphFunction(final int kind, final Object graph, final Object node) {
        this.kind = kind;
        this.graph = graph;
        this.node = node;
    }

    @Override
    public final Object apply(final Object input) {
        switch (kind) {
            // Kind 0 needs a Network and calls ImmutableNetwork.c; every other kind needs a
            // ValueGraph and calls ImmutableValueGraph.a, each with the graph, the node and the
            // input.
            case 0:
                return ImmutableNetwork.c((Network) graph, node, input);
            default:
                return ImmutableValueGraph.a((ValueGraph) graph, node, input);
        }
    }
}
