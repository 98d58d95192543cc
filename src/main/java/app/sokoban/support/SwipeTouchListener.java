/*
 * Turns a touch gesture into a single move on the PlayScreen. ACTION_DOWN stores the start point
 * on the screen, and ACTION_UP computes the deltas from it and also stores them there. A swipe
 * longer than touchThreshold on either axis is sorted by quadrant, and the longer axis picks one
 * of screen.right, left, up or down. Short swipes and exact diagonals trigger nothing.
 */
package app.sokoban.support;

import android.view.MotionEvent;
import android.view.View;

import com.renlazo.sokoban.PlayScreen;

final public class SwipeTouchListener implements View.OnTouchListener
{
    public final PlayScreen screen;

     public SwipeTouchListener(PlayScreen s)
     {
        screen = s;
     }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // The start point is kept on the shared PlayScreen so that the later ACTION_UP event can
        // read it back. event.getX() is truncated to int.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            screen.touchStartX = (int) event.getX();
            screen.touchStartY = (int) event.getY();
        }
        if (event.getAction() == MotionEvent.ACTION_UP)
        {
            int upX = (int) event.getX();
            int upY = (int) event.getY();
            // These are screen coordinates, where y grows downward, so a negative swipeDeltaY is
            // an upward swipe. The deltas are written even when the swipe is too short to count.
            screen.swipeDeltaX = upX - screen.touchStartX;
            screen.swipeDeltaY = upY - screen.touchStartY;

            // A swipe counts only if one axis moves strictly more than touchThreshold. For
            // example, with a threshold of 50, dx 80 and dy -30 qualifies, while dx 40 and dy -45
            // does not.
            if (Math.abs(screen.swipeDeltaX) > screen.touchThreshold || Math.abs(screen.swipeDeltaY) > screen.touchThreshold)
            {
                if (screen.swipeDeltaX > 0 || screen.swipeDeltaY > 0)
                {

                    // This is the right-and-up quadrant, and the longer axis picks right or up.
                    // For example, dx 80 and dy -30 calls right, while equal lengths move nothing.
                    if (screen.swipeDeltaX >= 0 && screen.swipeDeltaY <= 0)
                    {
                        if (Math.abs(screen.swipeDeltaX) > Math.abs(screen.swipeDeltaY))
                        {
                            screen.right(null);
                            return true;
                        }
                        else if (Math.abs(screen.swipeDeltaX) < Math.abs(screen.swipeDeltaY))
                        {
                            screen.up(null);
                            return true;
                        }
                        else
                        {
                            return true;
                        }
                    }
                    else if (screen.swipeDeltaX > 0 || screen.swipeDeltaY < 0)
                    {
                        if (screen.swipeDeltaX < 0 || screen.swipeDeltaY < 0)
                        {
                            return true;
                        }
                        else
                        {
                            // Here dx > 0 and dy > 0, a down-right swipe, so the longer axis picks
                            // right or down.
                            if (Math.abs(screen.swipeDeltaX) > Math.abs(screen.swipeDeltaY))
                            {
                                screen.right(null);
                                return true;
                            }
                            else if (Math.abs(screen.swipeDeltaX) < Math.abs(screen.swipeDeltaY))
                            {
                                screen.down(null);
                                return true;
                            }
                            else
                            {
                                return true;
                            }
                        }
                    }
                    else
                    {
                        // The outer branch's remaining case is dx <= 0 with dy > 0, a down-left
                        // swipe, so the longer axis picks left or down. For example, dx -10 and dy
                        // 100 calls down.
                        if (Math.abs(screen.swipeDeltaX) > Math.abs(screen.swipeDeltaY))
                        {
                            screen.left(null);
                            return true;
                        }
                        else if (Math.abs(screen.swipeDeltaX) < Math.abs(screen.swipeDeltaY))
                        {
                            screen.down(null);
                            return true;
                        }
                        else
                        {
                            return true;
                        }
                    }
                }
                else
                {
                    // Both deltas are <= 0, an up-left swipe, so the longer axis picks left or up.
                    // An exact diagonal moves nothing.
                    if (Math.abs(screen.swipeDeltaX) > Math.abs(screen.swipeDeltaY))
                    {
                        screen.left(null);
                        return true;
                    }
                    else if (Math.abs(screen.swipeDeltaX) < Math.abs(screen.swipeDeltaY))
                    {
                        screen.up(null);
                        return true;
                    }
                    else
                    {
                        return true;
                    }
                }
            }
        }
        // Returning true for every event, including ACTION_DOWN, keeps the view receiving the rest
        // of the gesture so that ACTION_UP arrives. No event is passed on to other handlers.
        return true;
    }
}
