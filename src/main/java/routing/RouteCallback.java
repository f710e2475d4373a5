package routing;

import androidx.mediarouter.media.MediaRouter;

import com.galrera.listening.connection.MediaRouterStrategy;

/**
 * Hands the live-audio route changes MediaRouter reports to the strategy.
 */
public final class RouteCallback extends MediaRouter.Callback {
    public final MediaRouterStrategy strategy;

    public RouteCallback(MediaRouterStrategy strategy) {
        this.strategy = strategy;
    }

    @Override
    public void onRouteSelected(MediaRouter router, MediaRouter.RouteInfo route, int reason) {
        strategy.handleRouteChange(route);
    }

    @Override
    public void onRouteChanged(MediaRouter router, MediaRouter.RouteInfo route) {
        // Only the selected route is what plays.
        if (route.isSelected()) {
            strategy.handleRouteChange(route);
        }
    }
}
