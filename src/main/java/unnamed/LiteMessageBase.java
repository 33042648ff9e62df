package unnamed;

/** Base of the protobuf-lite LiteMessage (left out of the build); also the source a WrapperDelegate delegates to. */
public class LiteMessageBase {
}
