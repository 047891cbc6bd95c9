// Stand-in for BadgeView (q.rorbin:badgeview, not served on Maven Central): only the members the app calls.
package q.rorbin.badgeview;

import android.graphics.drawable.Drawable;
import android.view.View;

/** A number badge drawn over a target view; setters return the badge for chaining. */
public interface Badge {
    Badge bindTarget(View view);

    Badge setBadgeNumber(int badgeNum);

    int getBadgeNumber();

    Badge setBadgeBackgroundColor(int color);

    Badge setBadgeBackground(Drawable drawable);

    Badge setBadgeTextColor(int color);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    Badge setShowShadow(boolean showShadow);

    Badge setGravityOffset(float offset, boolean isDpValue);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);
}
