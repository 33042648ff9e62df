/*
 * Shows a diffable list of an episode's servers, each row with its upper-cased language and its
 * name; tapping a row passes that server to the onClick function.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.landafen.R;
import com.landafen.models.Server;

import kotlin.jvm.functions.Function1;

/** The servers of one episode, one row each (language and name); a tap hands the server on. */
public final class ServerAdapter extends ListAdapter<Server, ServerAdapter.Holder> {
    public final Function1 onClick;

    public ServerAdapter(Function1 onClick) {
        super(new DiffUtil.ItemCallback<Server>() {
            @Override
            public boolean areItemsTheSame(Server oldItem, Server newItem) {
                // Rows are matched by server id, so a server whose other fields change is redrawn
                // in place instead of being removed and inserted.
                return oldItem.getId().equals(newItem.getId());
            }

            @Override
            public boolean areContentsTheSame(Server oldItem, Server newItem) {
                // Contents are compared with equals, so any changed field rebinds the row.
                return oldItem.equals(newItem);
            }
        });
        this.onClick = onClick;
    }

    @Override
    public final Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_server, parent, false));
    }

    @Override
    public final void onBindViewHolder(Holder holder, int position) {
        Server server = getItem(position);
        // toUpperCase uses the default locale, so "fr" becomes "FR".
        holder.lang.setText(server.getLang().toUpperCase());
        holder.name.setText(server.getName());
        // The listener captures the server bound at this moment; rebinding replaces it, so a
        // recycled row never reports its previous server.
        holder.itemView.setOnClickListener(v -> onClick.invoke(server));
    }

    /** One server row (item_server). */
    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView lang;
        public final TextView name;

        public Holder(View view) {
            super(view);
            this.lang = view.findViewById(R.id.server_lang);
            this.name = view.findViewById(R.id.server_name);
        }
    }
}
