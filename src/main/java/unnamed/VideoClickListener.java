/*
 * Click listener bound to one video in a VideoViewHolder. Type 0 sends the video to the holder's
 * primaryAction, and any other type to secondaryAction.
 */
package unnamed;

import android.view.View;

import com.landafen.models.Video;

public final class VideoClickListener implements View.OnClickListener
{
    public final byte type;
    public final VideoViewHolder owner;
    public final Video video;

    public VideoClickListener(VideoViewHolder owner, Video video, byte type)
    {
        this.type = type;
        this.owner = owner;
        this.video = video;
    }

    @Override
    public final void onClick(View v) {
        Video video = this.video;

        switch (type) {
            case 0: {
                owner.primaryAction.invoke(video);
                break;
            }
            default: {
                owner.secondaryAction.invoke(video);
                break;
            }
        }
    }
}
