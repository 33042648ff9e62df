/*
 * Handles a language pick from an indexed option list by updating shared reference cells that hold
 * the selection. It stores the chosen language code, the options that BatchOptions derives for
 * that code from sourceList, and the first derived option's code. Then it runs the update function
 * held in updateCallback, which must be set before any pick.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class OptionSelectAction implements Function1<Object, Object> {
    public final Ref.ObjectRef titleState;
    public final List options;
    public final Ref.ObjectRef matchesState;
    public final ArrayList sourceList;
    public final Ref.ObjectRef firstState;
    public final Ref.ObjectRef updateCallback;

    public OptionSelectAction(Ref.ObjectRef titleState, List options, Ref.ObjectRef matchesState, ArrayList sourceList, Ref.ObjectRef firstState, Ref.ObjectRef updateCallback) {
        this.titleState = titleState;
        this.options = options;
        this.matchesState = matchesState;
        this.sourceList = sourceList;
        this.firstState = firstState;
        this.updateCallback = updateCallback;
    }

    @Override
    public final Object invoke(Object value) {
        // The argument must be an Integer index into options; anything else throws
        // ClassCastException, and an out-of-range index fails in List.get.
        int index = (Integer) value;
        Language item = (Language) this.options.get(index);
        String code = item.lang;
        this.titleState.element = code;
        ArrayList reordered = BatchOptions.optionsForLanguage(code, this.sourceList);
        this.matchesState.element = reordered;

        String firstCode = null;
        // An empty result stores null as the first code.
        Language first = (Language) CollectionsKt.firstOrNull(reordered);
        if (first != null) {
            firstCode = first.lang;
        }

        this.firstState.element = firstCode;

        Function0 runner = ((Function0) this.updateCallback.element);
        if (runner == null) {
            // An unset update function is reported as uninitialized and ends the call with an
            // exception.
            AndroidUtils.throwUninitialized("update");
            throw null;
        }
        runner.invoke();
        return Unit.INSTANCE;
    }

}
