// Stand-in for BadgeView's Badge under its obfuscated name (a_2): d = setBadgeGravity,
// a(size, isSp) = setBadgeTextSize, a(number) = setBadgeNumber, g = hide.
package q.rorbin.badgeview;

public interface a_2 {
    a_2 d(int gravity);

    a_2 a(float size, boolean isSpValue);

    a_2 a(int badgeNumber);

    void g(boolean animate);
}
