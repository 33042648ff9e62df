package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class OptionSelectAction implements o61 {
    public final er2 titleState;
    public final List options;
    public final er2 matchesState;
    public final ArrayList sourceList;
    public final er2 firstState;
    public final er2 updateCallback;

    public OptionSelectAction(er2 titleState, List options, er2 matchesState, ArrayList sourceList, er2 firstState, er2 updateCallback) {
        this.titleState = titleState;
        this.options = options;
        this.matchesState = matchesState;
        this.sourceList = sourceList;
        this.firstState = firstState;
        this.updateCallback = updateCallback;
    }

    @Override
    public final Object a(Object value) {
        int index = (Integer) value;
        Language item = (Language) this.options.get(index);
        String code = item.lang;
        this.titleState.y = code;
        ArrayList reordered = LanguageLists.matching(code, this.sourceList);
        this.matchesState.y = reordered;

        String firstCode = null;
        Language first = (Language) l10.J(reordered);
        if (first != null) {
            firstCode = first.lang;
        }

        this.firstState.y = firstCode;

        m61 runner = ((m61) this.updateCallback.y);
        if (runner == null) {
            mb1.t("update");
            throw null;
        }
        runner.b();
        return bl3.a;
    }

}
