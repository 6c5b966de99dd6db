package tv.danmaku.ijk.media.exo2;

/** Stand-in for GSYVideoPlayer's Exo2PlayerManager (the ExoPlayer kernel): only named as the kernel class; playback is the stand-in player's VideoView. */
public class Exo2PlayerManager {
}
