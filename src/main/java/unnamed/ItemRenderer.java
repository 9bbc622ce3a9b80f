/*
 * Visitor callback that renders one key and value pair and appends the output to a results list
 * shared with the caller. For each StringCodec key it looks up the matching child of parentStyle,
 * derives a StyleSource whose node holder is rebound to that key, and asks fontProvider for the
 * next step. Only a non-null step is rendered, together with the BooleanHolder value.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemRenderer extends ExceptionHandlers
{
    public final RenderEngine renderer;
    public final SnapshotNode parentStyle;
    public final StyleSource styleSource;
    public final PendingStep fontProvider;
    public final ArrayList results;

    public ItemRenderer(final RenderEngine renderer, final SnapshotNode parentStyle, final StyleSource styleSource, final PendingStep fontProvider, final ArrayList results) {
        super(0);
        this.renderer = renderer;
        this.parentStyle = parentStyle;
        this.styleSource = styleSource;
        this.fontProvider = fontProvider;
        this.results = results;
    }

    @Override
    public final void visit(final Object o, final Object o2) {
        final StringCodec stringCodec = (StringCodec)o;
        final BooleanHolder booleanHolder = (BooleanHolder)o2;
        SnapshotNode style = null;
        final SnapshotNode parentStyle = this.parentStyle;
        // With no parentStyle, the renderer gets a null style.
        if (parentStyle != null) {
            style = parentStyle.getChild(stringCodec);
        }
        final StyleSource styleSource = this.styleSource;
        final StyleSource derivedSource = new StyleSource(3, ((DataNodeHolder)styleSource.nodeHolder).rebind(stringCodec), (NodeSource)styleSource.config);
        final PendingStep first = this.fontProvider.next(stringCodec);
        if (first != null) {
            this.results.addAll(this.renderer.render(first, booleanHolder, style, derivedSource));
        }
    }
}
