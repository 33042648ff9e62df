package unnamed;

/** The sender of a media button event and its controller (TaskRunnable kind 17). */
public final class MediaButtonSender {
    public SessionController controller;
}
