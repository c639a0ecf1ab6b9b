/*
 * Declares the operations a map engine offers the rest of the program: creating overlays from
 * option objects, moving and animating the camera, reading and changing map type, style, zoom
 * limits and location display, registering event listeners, and receiving the surface and frame
 * callbacks of an OpenGL ES renderer. Many listener kinds appear both as a single set method and
 * as add and remove pairs. Many methods declare the checked RemoteException, so callers must catch
 * or declare it; others, such as onResume or getMapConfig, need no handler.
 */
package com.autonavi.amap.mapcore.delegate;

import android.location.Location;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.col.core.BufferHolder;
import com.amap.api.col.core.ImageData;
import com.amap.api.maps.AnimationManager;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapController;
import com.amap.api.maps.MapLanguageListener;
import com.amap.api.maps.MapOverlayManager;
import com.amap.api.maps.listener.CancelableCallback;
import com.amap.api.maps.listener.OnCameraChangeListener;
import com.amap.api.maps.listener.OnCameraIdleListener;
import com.amap.api.maps.listener.OnIndoorStateListener;
import com.amap.api.maps.listener.OnInfoWindowListener;
import com.amap.api.maps.listener.OnMapChangeListener;
import com.amap.api.maps.listener.OnMapClickListener;
import com.amap.api.maps.listener.OnMapDrawListener;
import com.amap.api.maps.listener.OnMapFingerListener;
import com.amap.api.maps.listener.OnMapLoadedListener;
import com.amap.api.maps.listener.OnMapLongClickListener;
import com.amap.api.maps.listener.OnMapRenderListener;
import com.amap.api.maps.listener.OnMapScaleChangeListener;
import com.amap.api.maps.listener.OnMapScreenShotListener;
import com.amap.api.maps.listener.OnMapStableListener;
import com.amap.api.maps.listener.OnMapTouchListener;
import com.amap.api.maps.listener.OnMarkerClickListener;
import com.amap.api.maps.listener.OnMarkerDragListener;
import com.amap.api.maps.listener.OnMyLocationChangeListener;
import com.amap.api.maps.listener.OnPoiClickListener;
import com.amap.api.maps.listener.OnPolylineClickListener;
import com.amap.api.maps.model.Arc;
import com.amap.api.maps.model.ArcOptions;
import com.amap.api.maps.model.BuildingOverlay;
import com.amap.api.maps.model.BuildingOverlayOptions;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CameraPositionState;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.CustomOverlay;
import com.amap.api.maps.model.CustomOverlayOptions;
import com.amap.api.maps.model.CustomTexture;
import com.amap.api.maps.model.CustomTextureLayer;
import com.amap.api.maps.model.GLTFOverlay;
import com.amap.api.maps.model.GLTFOverlayOptions;
import com.amap.api.maps.model.GroundOverlay;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.IndoorSwitchListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MVTTileOverlay;
import com.amap.api.maps.model.MVTTileOverlayOptions;
import com.amap.api.maps.model.MapConfig;
import com.amap.api.maps.model.MapStyleOptions;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MarkerOverlay;
import com.amap.api.maps.model.MarkerOverlayOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.NavigateArrow;
import com.amap.api.maps.model.NavigateArrowOptions;
import com.amap.api.maps.model.OverlayObject;
import com.amap.api.maps.model.PoiFilter;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.ProjectionInfo;
import com.amap.api.maps.model.RouteOverlay;
import com.amap.api.maps.model.RouteOverlayOptions;
import com.amap.api.maps.model.StyleDataCallback;
import com.amap.api.maps.model.Text;
import com.amap.api.maps.model.TextOptions;
import com.amap.api.maps.model.TileOverlay;
import com.amap.api.maps.model.TileOverlayOptions;
import com.amap.api.maps.model.amap3dmodeltile.AMap3DModelTileOverlay;
import com.amap.api.maps.model.amap3dmodeltile.AMap3DModelTileOverlayOptions;
import com.amap.api.maps.model.particle.ParticleOverlay;
import com.amap.api.maps.model.particle.ParticleOverlayOptions;
import com.autonavi.amap.mapcore.OverlayLayer;

import framework.base.core.render.proxy.RenderProxy;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public interface MapDelegate {
    /**
     * Builds a Polygon from its options; most add methods here follow this options-in,
     * model-object-out shape.
     */
    Polygon addPolygon(PolygonOptions polygonOptions) throws RemoteException;

    void setTouchPoiEnable(boolean enable);

    void onResume();

    /**
     * Coordinates are whole screen pixels, so a sub-pixel center cannot be passed here.
     */
    void setCenterToPixel(int x, int y) throws RemoteException;

    void setOnCameraChangeListener(OnCameraChangeListener listener) throws RemoteException;

    long getUpdateTime();

    /**
     * Frame rate as a whole number of frames per second.
     */
    void setRenderFps(int fps);

    void setTrafficEnabled(boolean enabled) throws RemoteException;

    Arc addArc(ArcOptions arcOptions) throws RemoteException;

    /**
     * Takes two LatLng points and returns a single-precision float; unlike most neighbours it
     * declares no RemoteException, so no handler is needed.
     */
    float calculateDistance(LatLng latlngA, LatLng latlngB);

    CustomOverlay addOverlayForOptions(CustomOverlayOptions options) throws RemoteException;

    /**
     * Takes an enable flag plus x and y ints, unlike UiSettingsDelegate.setZoomPosition, which
     * takes one int position code.
     */
    void setZoomPosition(boolean enabled, int x, int y) throws RemoteException;

    /**
     * Declares no RemoteException, unlike addMarker and most other add methods.
     */
    MarkerOverlay addMarkerOverlay(MarkerOverlayOptions options);

    void setOnMapClickListener(OnMapClickListener listener) throws RemoteException;

    void setOnMapLongClickListener(OnMapLongClickListener listener) throws RemoteException;

    ProjectionInfo getProjectionInfo();

    AnimationManager getAnimationManager();

    /**
     * Map type is an int code, and getMapType returns it as an int too.
     */
    void setMapType(int type) throws RemoteException;

    void setOnMarkerClickListener(OnMarkerClickListener listener) throws RemoteException;

    void setRenderProxy(RenderProxy renderProxy);

    void setLocationSource(LocationSource locationSource) throws RemoteException;

    boolean isMyLocationEnabled() throws RemoteException;

    /**
     * Has the same signature as GLSurfaceView.Renderer.onSurfaceChanged; with onSurfaceCreated and
     * onDrawFrame it mirrors that callback set, while onSurfaceDestroy has no counterpart there.
     */
    void onSurfaceChanged(GL10 gl, int width, int height);

    void setMyLocationRotateAngle(float angle) throws RemoteException;

    /**
     * Returns the matrix as a float array; getProjectionMatrix is its companion.
     */
    float[] getViewMatrix();

    void setMyLocationEnabled(boolean enabled) throws RemoteException;

    boolean isRendering();

    void setCameraMode(int mode);

    /**
     * Add form of camera listener registration beside setOnCameraChangeListener;
     * removeOnCameraChangeListener takes the same listener type.
     */
    void addOnCameraChangeListener(OnCameraChangeListener listener) throws RemoteException;

    void setOnPoiClickListener(OnPoiClickListener listener) throws RemoteException;

    void setOnMarkerDragListener(OnMarkerDragListener listener) throws RemoteException;

    /**
     * Boolean getter paired by name with setRunLowFrame.
     */
    boolean isRunLowFrame();

    Marker addMarker(MarkerOptions markerOptions) throws RemoteException;

    /**
     * Returns a long id for an int layer; getTextureCount gives a count as an int.
     */
    long getTextureIdForLayer(int layer);

    void addOnMapLongClickListener(OnMapLongClickListener listener) throws RemoteException;

    void setOnInfoWindowListener(OnInfoWindowListener listener) throws RemoteException;

    boolean isTrafficEnabled() throws RemoteException;

    void setCustomStyleFile(String path);

    /**
     * Takes an array of OverlayLayer objects in one call rather than one layer at a time.
     */
    void setOverlayLayers(OverlayLayer[] layers);

    void setCompassEnabled(boolean compassEnabled) throws RemoteException;

    void addOverlayObject(OverlayObject overlay);

    /**
     * One of several style inputs declared here: bytes with a StyleDataCallback, bytes alone via
     * setMapStyleBytes, a file path, a style id, a style name or a MapStyleOptions.
     */
    void setMapStyleData(byte[] data, StyleDataCallback dataCallBack);

    void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) throws RemoteException;

    /**
     * Paired by name with setMyLocationStyle; both declare RemoteException.
     */
    MyLocationStyle getMyLocationStyle() throws RemoteException;

    void setBoundsRestriction(LatLngBounds bounds);

    /**
     * Map-stable listeners have add and remove methods only, with no set method.
     */
    void addOnMapStableListener(OnMapStableListener listener);

    void removeOnMapStableListener(OnMapStableListener listener);

    /**
     * Also declared on MapStatus, where it declares no RemoteException.
     */
    int getLogoPosition() throws RemoteException;

    void addOnMarkerClickListener(OnMarkerClickListener listener) throws RemoteException;

    /**
     * Returns an android.util.Pair whose first is a Float and second a LatLng; the four ints
     * arrive as width, height, left and top together with two LatLng centers.
     */
    Pair<Float, LatLng> getZoomAndDistance(int width, int height, int left, int top, LatLng mapGeoCenter, LatLng markerGeoCenter);

    GroundOverlay addGroundOverlay(GroundOverlayOptions groundOverlayOptions) throws RemoteException;

    void setAllowAnimation(boolean animation) throws RemoteException;

    /**
     * Takes and returns ArrayList rather than List, so a caller holding another List type must
     * copy it into an ArrayList; moveToCenter is a plain boolean switch.
     */
    ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> markerOptions, boolean moveToCenter) throws RemoteException;

    void setIndoorSwitchListener(IndoorSwitchListener indoorSwitchListener) throws RemoteException;

    /**
     * Unlike getCameraPosition, this getter declares no RemoteException.
     */
    CameraPositionState getCameraPositionState();

    void setKeepInScreen(boolean keepInScreen) throws RemoteException;

    boolean isMapLoaded() throws RemoteException;

    boolean isIndoorActive();

    void setCustomStyleId(String styleId);

    void setRunLowFrame(boolean runLowFrame);

    void setOnMapTouchListener(OnMapTouchListener listener) throws RemoteException;

    long getLastRenderTime();

    Circle addCircle(CircleOptions circleOptions) throws RemoteException;

    int getMapType() throws RemoteException;

    float[] getProjectionMatrix();

    String getCustomStyleFile();

    MVTTileOverlay addMvtTileOverlay(MVTTileOverlayOptions mvtOverlayOptions) throws RemoteException;

    /**
     * Returns an android.os.Handler, which posts work to the Looper it was created on.
     */
    Handler getMainHandler();

    void setMapEnable(boolean enabled) throws RemoteException;

    String getCustomStyleId();

    NavigateArrow addNavigateArrow(NavigateArrowOptions options) throws RemoteException;

    /**
     * Zoom limits are floats here and in getMinZoomLevel, getMaxZoomLevel and setMaxZoomLevel.
     */
    void setMinZoomLevel(float zoomLevel);

    /**
     * Returns an int zoom, while setZoomLevel and the min and max zoom methods use float.
     */
    int getZoomForPoints(List<LatLng> bounds);

    void addOnMapClickListener(OnMapClickListener listener) throws RemoteException;

    void addOnMarkerDragListener(OnMarkerDragListener listener) throws RemoteException;

    TileOverlay addTileOverlay(TileOverlayOptions tileOverlayOptions) throws RemoteException;

    void onPause();

    void setOnMapChangeListener(OnMapChangeListener listener) throws RemoteException;

    MapConfig getMapConfig();

    void setMapCacheDir(String path);

    /**
     * Three animateCamera overloads exist: with no callback, with a CancelableCallback, and with a
     * long duration plus callback; moveCamera takes neither.
     */
    void animateCamera(CameraUpdate cameraUpdate) throws RemoteException;

    CameraPosition getCameraPosition() throws RemoteException;

    void animateCamera(CameraUpdate cameraUpdate, long duration, CancelableCallback callback) throws RemoteException;

    void setProSwitch(boolean enabled) throws RemoteException;

    void setIconData(int iconId, byte[] data);

    RouteOverlay addRoute(RouteOverlayOptions routeOptions) throws RemoteException;

    Polyline addPolyline(PolylineOptions polylineOptions) throws RemoteException;

    void setOnPolylineClickListener(OnPolylineClickListener listener) throws RemoteException;

    /**
     * Declares no RemoteException, unlike the animateCamera overloads.
     */
    void cancelAnimation();

    void setOnCameraIdleListener(OnCameraIdleListener listener) throws RemoteException;

    LatLngBounds getBoundsById(String id);

    void setOnMapLoadedListener(OnMapLoadedListener listener) throws RemoteException;

    /**
     * Takes a listener rather than returning an image, so the screenshot arrives through
     * OnMapScreenShotListener.
     */
    void getMapScreenShot(OnMapScreenShotListener listener) throws RemoteException;

    void setCenterPoint(LatLng position);

    void setOnMapRenderListener(OnMapRenderListener listener);

    /**
     * clear can throw RemoteException, while destroy does not.
     */
    void clear() throws RemoteException;

    void addOnMapTouchListener(OnMapTouchListener listener) throws RemoteException;

    void addOnPolylineClickListener(OnPolylineClickListener listener) throws RemoteException;

    Text addText(TextOptions textOptions) throws RemoteException;

    void removeOnMapTouchListener(OnMapTouchListener listener) throws RemoteException;

    void destroy();

    void addOnMapFingerListener(OnMapFingerListener listener);

    void setMapAlpha(float mapAlpha);

    void setMapLanguage(String language);

    void removeOnPolylineClickListener(OnPolylineClickListener listener) throws RemoteException;

    void removeOnMarkerDragListener(OnMarkerDragListener listener) throws RemoteException;

    /**
     * Per-frame call with the GL10 handle, same signature as the renderer's onDrawFrame.
     */
    void onDrawFrame(GL10 gl);

    void setCustomMapStyle(MapStyleOptions styleOptions);

    int getMapWidth();

    void removeOnMarkerClickListener(OnMarkerClickListener listener) throws RemoteException;

    void onSurfaceDestroy(GL10 gl);

    void setZoomLevel(float zoomLevel);

    List<Marker> getMapScreenMarkers() throws RemoteException;

    /**
     * Also declared on MapStatus with the same float return type.
     */
    float getMaxZoomLevel();

    int getRenderMode();

    View getView() throws RemoteException;

    /**
     * Builds a BufferHolder from an ImageData; createCustomTexture likewise builds its result from
     * a CustomTextureLayer.
     */
    BufferHolder createBufferHolder(ImageData image);

    void animateCamera(CameraUpdate cameraUpdate, CancelableCallback callback) throws RemoteException;

    CustomTexture createCustomTexture(CustomTextureLayer customTextureLayer);

    void setMyLocationType(int type) throws RemoteException;

    int getMapHeight();

    void moveCamera(CameraUpdate cameraUpdate) throws RemoteException;

    String getMapVersion();

    void setOnIndoorStateListener(OnIndoorStateListener listener) throws RemoteException;

    /**
     * Returns an int, while setDebugMode takes only a boolean.
     */
    int getDebugOption();

    void clearSelection();

    void addOnIndoorStateListener(OnIndoorStateListener listener) throws RemoteException;

    void addOnCameraIdleListener(OnCameraIdleListener listener) throws RemoteException;

    void resetRenderTime();

    void setMapTextEnabled(boolean enabled) throws RemoteException;

    void removeOnMapLongClickListener(OnMapLongClickListener listener) throws RemoteException;

    void setLogoPosition(int position) throws RemoteException;

    void setMapStyleName(String styleName);

    /**
     * Same name and boolean parameter as MapFragmentDelegate.loadWorldVectorMap.
     */
    void loadWorldVectorMap(boolean loadWorld);

    void setOnMapScaleChangeListener(OnMapScaleChangeListener listener);

    void setNetworkState(boolean netState) throws RemoteException;

    String getCacheDir();

    void removeOnMapFingerListener(OnMapFingerListener listener);

    void setDebugMode(boolean debugMode);

    GLTFOverlay addGLTFOverlay(GLTFOverlayOptions glTFOptions) throws RemoteException;

    void setMyLocationStyle(MyLocationStyle myLocationStyle) throws RemoteException;

    float getCurrentScale() throws RemoteException;

    void reloadMapData() throws RemoteException;

    /**
     * Same signature as View.onTouchEvent, where returning true conventionally marks the event as
     * consumed.
     */
    boolean onTouchEvent(MotionEvent event);

    float getMinZoomLevel();

    void renderRightNow();

    void setNightMode(boolean nightMode);

    /**
     * Returns the platform android.location.Location type rather than a LatLng.
     */
    Location getMyLocation() throws RemoteException;

    void addOnMapChangeListener(OnMapChangeListener listener) throws RemoteException;

    BuildingOverlay addBuildingOverlay(BuildingOverlayOptions buildingOptions) throws RemoteException;

    MapController getMapController() throws RemoteException;

    String getStyleVersion();

    /**
     * Same signature as GLSurfaceView.queueEvent, whose Runnable runs on that view's GL thread.
     */
    void queueEvent(Runnable runnable);

    void addOnMapLoadedListener(OnMapLoadedListener listener) throws RemoteException;

    /**
     * Declares RemoteException like most add methods, whereas addParticleOverlay and
     * addMarkerOverlay do not.
     */
    AMap3DModelTileOverlay add3DModelTile(AMap3DModelTileOverlayOptions tileOverlayOptions) throws RemoteException;

    void onFinishMap();

    void setVersionName(String versionName);

    String getVersionName();

    /**
     * requestRender, renderRightNow and stopMapRender are separate render controls; isRendering
     * and isStarted report boolean state.
     */
    void requestRender();

    void removeOnCameraChangeListener(OnCameraChangeListener listener) throws RemoteException;

    void refreshMap() throws RemoteException;

    void setMaxZoomLevel(float zoomLevel);

    void setRenderMode(int renderMode);

    void setZOrderOnTop(boolean onTop) throws RemoteException;

    void removeOnMapClickListener(OnMapClickListener listener) throws RemoteException;

    /**
     * Also declared on MapStatus with the same float return type.
     */
    float getCameraAngle();

    void setLogoBottomMargin(int margin);

    int getMapOrientation();

    void setInputEnable(boolean enable);

    void removeOnCameraIdleListener(OnCameraIdleListener listener) throws RemoteException;

    void addOnMyLocationChangeListener(OnMyLocationChangeListener listener) throws RemoteException;

    int getTextureCount();

    void removeOnMapChangeListener(OnMapChangeListener listener) throws RemoteException;

    /**
     * Unlike the other set listener methods, this one takes an extra enabled flag with the
     * listener.
     */
    void setOnMapDrawListener(OnMapDrawListener listener, boolean enabled);

    float getZoomDelta();

    void removeOnMyLocationChangeListener(OnMyLocationChangeListener listener) throws RemoteException;

    /**
     * Takes bytes without a callback, unlike setMapStyleData.
     */
    void setMapStyleBytes(byte[] data);

    boolean isStarted();

    void stopMapRender();

    void setPoiFilter(PoiFilter filter);

    void onSurfaceCreated(GL10 gl, EGLConfig config);

    void setShowBuildings(boolean showBuildings);

    void removeOnMapLoadedListener(OnMapLoadedListener listener) throws RemoteException;

    /**
     * Zoom factor is an int, while zoom levels elsewhere here are float.
     */
    void setZoomLevelFactor(int factor);

    ParticleOverlay addParticleOverlay(ParticleOverlayOptions particleOverlayOptions);

    void removeOnIndoorStateListener(OnIndoorStateListener listener) throws RemoteException;

    /**
     * Takes a MapLanguageListener, alongside setMapLanguage, which takes a language String.
     */
    void setOnMapLanguageListener(MapLanguageListener i18nListener) throws RemoteException;

    void animateMapPosition(int x, int y, int width, int height, int param5, long paramLong);

    /**
     * Returns the MapOverlayManager and can throw RemoteException, like getMapController.
     */
    MapOverlayManager getMapOverlayManager() throws RemoteException;
}
