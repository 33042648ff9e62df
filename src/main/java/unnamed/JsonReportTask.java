/*
 * A task whose f() turns eventData.C, a JSONObject, into a string and passes it with the context,
 * request.y and config.g to nu7.B.n.d.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public final class JsonReportTask implements bk5 {

    public final byte mode;

    public final Context context;
    public final nn3 request;
    public final z46 eventData;
    public final m56 config;

    public JsonReportTask(Context context, nn3 request, z46 eventData, m56 config, byte mode) {
        this.mode = mode;
        this.context = context;
        this.request = request;
        this.eventData = eventData;
        this.config = config;
    }

    @Override
    public final void f() {
        m56 config = this.config;
        z46 eventData = this.eventData;
        nn3 request = this.request;
        Context context = this.context;

        // Both branches make the same call, so the value of mode does not change the outcome.
        switch (this.mode) {
            case 0: {
                JSONObject data = eventData.C;
                nu7.B.n.d(context, request.y, data.toString(),
                        config.g);
                return;
            }
            default: {
                JSONObject data = eventData.C;
                nu7.B.n.d(context, request.y, data.toString(),
                        config.g);
                return;
            }
        }
    }
}
