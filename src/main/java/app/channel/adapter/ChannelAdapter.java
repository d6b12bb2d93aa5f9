/*
 * Binds a list of Channel items to RecyclerView rows, each showing a name and a logo image
 * resource. Callers set channels and clickListener directly. getItemCount reports zero while
 * channels is null. Every row shares the one clickListener.
 */
package app.channel.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obsalix.R;

import java.util.List;

import app.channel.model.Channel;

public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ViewHolder> {

    public List<Channel> channels;
    public View.OnClickListener clickListener;

    @NonNull
    @Override
    public ChannelAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.channel_list_holder, parent, false);

        return new ChannelAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ChannelAdapter.ViewHolder holder, int position) {
        // If channels shrinks without notifying the adapter, get(position) can throw
        // IndexOutOfBoundsException.
        Channel c = channels.get(position);
        holder.channelName.setText(c.name);
        holder.channelLogo.setImageResource(c.imageResId);
    }

    @Override
    public int getItemCount() {
        return channels == null ? 0 : channels.size();
    }

    /**
     * Non-static so each holder can read the adapter's clickListener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView channelName;
        public ImageView channelLogo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            channelName = itemView.findViewById(R.id.textview_channel_name);
            channelLogo = itemView.findViewById(R.id.imageview_channel_logo);

            // The holder is stored as tag so the click listener can find the item
            itemView.setTag(this);
            // The listener is read once, when the holder is built. Assign clickListener before
            // rows are created, because later changes do not reach existing rows.
            itemView.setOnClickListener(clickListener);
        }
    }
}
