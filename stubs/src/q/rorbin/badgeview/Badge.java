// Stand-in for BadgeView's Badge: the number badge shown on a target view.
package q.rorbin.badgeview;

public interface Badge {
    Badge setBadgeGravity(int gravity);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    Badge setBadgeNumber(int badgeNumber);

    void hide(boolean animate);
}
