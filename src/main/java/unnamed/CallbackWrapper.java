/*
 * Wraps a proto message by handing it unchanged to the forwarding base constructor.
 */
package unnamed;

public final class CallbackWrapper extends ForwardingBase {
    public CallbackWrapper(ProtoMessageBase proto) {
        super(proto);
    }
}
