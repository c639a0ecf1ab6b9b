/*
 * Copies app tracks into database records and builds the drawing pieces for track overlays.
 * saveTrackers turns each Tracker into a DB_Tracker whose point list, start point and end point
 * are stored as Gson JSON strings before TrackerDao stores it. createArrowOverlay takes a white
 * fill paint from createPaint and returns a milestone manager that draws direction arrows along a
 * path.
 */
package com.fentevel.app.tracker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.google.gson.Gson;
import com.fentevel.app.bean.DB_Points;
import com.fentevel.app.bean.DB_Tracker;
import com.fentevel.app.bean.Tracker;
import com.fentevel.app.core.db.TrackerDao;

import java.util.List;

import org.osmdroid.views.overlay.milestones.MilestoneManager;
import org.osmdroid.views.overlay.milestones.MilestoneMeterDistanceLister;
import org.osmdroid.views.overlay.milestones.MilestonePathDisplayer;

/**
 * 轨迹对象构造和辅助类
 */
public class TrackerOverlayHelper {
	private static TrackerOverlayHelper instance = new TrackerOverlayHelper();

	public static TrackerOverlayHelper getInstance() {
		return instance;
	}

	private TrackerOverlayHelper() {
	}

	/**
	 * 保存轨迹记录
	 *
	 * @param trackers
	 *            对象列表
	 */
	public static void saveTrackers(List<Tracker> trackers) {
		// An empty list writes nothing; a null list throws NullPointerException at this loop.
		for (Tracker t : trackers) {
			DB_Tracker tracker = new DB_Tracker();

			tracker.setTrackerId(t.getId());
			tracker.setTitle(t.getTitle());
			tracker.setType(t.getType());
			tracker.setCreateTime(t.getCreateTime());
			tracker.setRecordTime(t.getRecordTime());
			tracker.setTrackerDistance(t.getTrackerDistance());
			tracker.setShow(t.isShow());
			tracker.setSysnchorService(t.isSysnchorService());

			// Wrapping the list in DB_Points makes the stored string the JSON of a DB_Points
			// object, not of the bare list.
			DB_Points points = new DB_Points();
			points.setPoints(t.getPoints());

			Gson gpson = new Gson();
			String dpoints = gpson.toJson(points);

			tracker.setPoints(dpoints);
			Gson gpson2 = new Gson();
			String dstartPoint = gpson2.toJson(t.getStartPoint());
			tracker.setStartPoint(dstartPoint);
			Gson gpson3 = new Gson();
			String dendPoint = gpson3.toJson(t.getEndPoint());
			tracker.setEndPoint(dendPoint);
			TrackerDao.getInstance().insertIfAbsent(tracker);

		}
	}

    private static final int COLOR_WHITE = 0xFFffffff;
    /**
	 * 构造覆盖的画笔对象
	 */
	public Paint createPaint(int color) {
		Paint out = new Paint();
		out.setColor(color);
		// FILL_AND_STROKE fills the closed arrow triangle instead of only outlining it.
		out.setStyle(Paint.Style.FILL_AND_STROKE);
		return out;
	}

	public MilestoneManager createArrowOverlay() {
		final float length = 7.0f;
		// The triangle points along +x, with its tip at (7, 0) and its base corners at (-7, -7)
		// and (-7, 7).
		Path arrowLine = new Path();
		arrowLine.moveTo(-length, -length);
		arrowLine.lineTo(length, 0);
		arrowLine.lineTo(-length, length);
		arrowLine.close();
		Paint p = createPaint(COLOR_WHITE);
		final long increment = 500;
		// A milestone is listed every 500 metres of path, and the true argument rotates the arrow
		// to follow the path direction.
		return new MilestoneManager(new MilestoneMeterDistanceLister(increment), new MilestonePathDisplayer(0, true,
				arrowLine, p) {
			@Override
			protected void draw(Canvas c, Object offset) {
				// The offset is the milestone distance in metres: 1500 gives 3 and is drawn, while
				// 1000 gives 2 and is skipped, so arrows land at 500, 1500, 2500 m.
				int number = (int) Math.round(((Double) offset).doubleValue()
						/ increment);
				if (0 == number % 2){
				return;
			} // 只在奇数里程碑处绘制箭头
				super.draw(c, offset);
			}
		});
	}
}
