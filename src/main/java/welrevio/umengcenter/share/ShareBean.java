package welrevio.umengcenter.share;

/** Share content, as the speediness screen names it. */
public class ShareBean extends ShareContent {
}
