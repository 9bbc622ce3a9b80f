package unnamed;

/** The field writer over a ProtoWriter; the writer points back at it through its output field. */
public final class CodedOutputWriter {
    public final ProtoWriter stream;

    public CodedOutputWriter(ProtoWriter stream) {
        this.stream = stream;
        stream.output = this;
    }
}
