/*
 * Singleton encoder that writes a rollout assignment as four named fields. The variant, parameter
 * key and parameter value are written as objects, and the template version as a long.
 */
package unnamed;

import java.io.IOException;

public final class RolloutAssignmentEncoder implements ValueEncoder {
    public static final RolloutAssignmentEncoder INSTANCE = new RolloutAssignmentEncoder();
    public static final EncoderField ROLLOUT_VARIANT = EncoderField.named("rolloutVariant");
    public static final EncoderField PARAMETER_KEY = EncoderField.named("parameterKey");
    public static final EncoderField PARAMETER_VALUE = EncoderField.named("parameterValue");
    public static final EncoderField TEMPLATE_VERSION = EncoderField.named("templateVersion");

    @Override
    public final void encode(Object source, Object output) throws IOException {
        RolloutAssignment assignment = (RolloutAssignment) source;
        EncoderContext context = (EncoderContext) output;
        // The source must be a RolloutAssignmentValue and the output an EncoderContext; anything
        // else fails with ClassCastException before any field is written.
        RolloutAssignmentValue value = (RolloutAssignmentValue) assignment;
        context.writeObject(ROLLOUT_VARIANT, value.rolloutVariant);
        context.writeObject(PARAMETER_KEY, value.parameterKey);
        context.writeObject(PARAMETER_VALUE, value.parameterValue);
        context.writeLong(TEMPLATE_VERSION, value.templateVersion);
    }
}
