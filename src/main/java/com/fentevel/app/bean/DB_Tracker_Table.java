/*
 * Maps DB_Tracker objects to rows of the `DB_Tracker` SQLite table for DBFlow: it supplies the
 * typed column properties, the SQL text for create, insert, update and delete, and the code that
 * binds model values into those statements or reads them back from a cursor. The plain insert
 * paths leave out `id` so that SQLite's AUTOINCREMENT assigns it, and updateAutoIncrement copies
 * the generated value back onto the model. Updates, deletes and existence checks all find a row by
 * `id` alone. The two boolean fields are stored as 0/1 INTEGER values.
 */
package com.fentevel.app.bean;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * This table saves, deletes, updates, and loads the DB_Tracker.
 */
public final class DB_Tracker_Table extends ModelAdapter<DB_Tracker> {
  /**
   * Typed column references for building DBFlow queries; `id` is the INTEGER PRIMARY KEY
   * AUTOINCREMENT column declared in getCreationQuery.
   */
  public static final Property<Integer> id = new Property<Integer>(DB_Tracker.class, "id");

  public static final Property<Long> trackerId = new Property<Long>(DB_Tracker.class, "trackerId");

  public static final Property<Integer> type = new Property<Integer>(DB_Tracker.class, "type");

  public static final Property<String> title = new Property<String>(DB_Tracker.class, "title");

  public static final Property<Long> createTime = new Property<Long>(DB_Tracker.class, "createTime");

  public static final Property<Long> recordTime = new Property<Long>(DB_Tracker.class, "recordTime");

  public static final Property<Double> trackerDistance = new Property<Double>(DB_Tracker.class, "trackerDistance");

  public static final Property<Boolean> isShow = new Property<Boolean>(DB_Tracker.class, "isShow");

  public static final Property<Boolean> isSysnchorService = new Property<Boolean>(DB_Tracker.class, "isSysnchorService");

  public static final Property<String> points = new Property<String>(DB_Tracker.class, "points");

  public static final Property<String> startPoint = new Property<String>(DB_Tracker.class, "startPoint");

  public static final Property<String> endPoint = new Property<String>(DB_Tracker.class, "endPoint");

  /**
   * Order matches the column order of getCreationQuery and getCompiledStatementQuery.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {id,trackerId,type,title,createTime,recordTime,trackerDistance,isShow,isSysnchorService,points,startPoint,endPoint};

  public DB_Tracker_Table(DatabaseDefinition holder) {
    super(holder);
  }

  @Override
  public final Class<DB_Tracker> getModelClass() {
    return DB_Tracker.class;
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded brings names into the backticked form the cases use, so "title" and "`title`"
    // both return the same property; an unknown name throws rather than returning null.
    final String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`id`": return id;
      case "`trackerId`": return trackerId;
      case "`type`": return type;
      case "`title`": return title;
      case "`createTime`": return createTime;
      case "`recordTime`": return recordTime;
      case "`trackerDistance`": return trackerDistance;
      case "`isShow`": return isShow;
      case "`isSysnchorService`": return isSysnchorService;
      case "`points`": return points;
      case "`startPoint`": return startPoint;
      case "`endPoint`": return endPoint;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final Number getAutoIncrementingId(DB_Tracker model) {
    // The int field is returned as is; exists treats any id of 0 or below as not yet stored.
    return model.id;
  }

  @Override
  public final String getTableName() {
    return "`DB_Tracker`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `DB_Tracker`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `trackerId` INTEGER, `type` INTEGER, `title` TEXT, `createTime` INTEGER, `recordTime` INTEGER, `trackerDistance` REAL, `isShow` INTEGER, `isSysnchorService` INTEGER, `points` TEXT, `startPoint` TEXT, `endPoint` TEXT)";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DB_Tracker model, int start) {
    // Placeholders are offset by start. With start 0 this fills the 11 placeholders of
    // getInsertStatementQuery; with start 1, from bindToStatement, it fills positions 2 to 12
    // after `id` at 1.
    statement.bindLong(start + 1, model.getTrackerId());
    statement.bindLong(start + 2, model.getType());
    statement.bindStringOrNull(start + 3, model.getTitle());
    statement.bindLong(start + 4, model.getCreateTime());
    statement.bindLong(start + 5, model.getRecordTime());
    statement.bindDouble(start + 6, model.getTrackerDistance());
    // Booleans go in as 1L or 0L to match the INTEGER columns; loadFromCursor reads them back with
    // getBoolean.
    statement.bindLong(start + 7, model.isShow() ? 1L : 0L);
    statement.bindLong(start + 8, model.isSysnchorService() ? 1L : 0L);
    statement.bindStringOrNull(start + 9, model.getPoints());
    statement.bindStringOrNull(start + 10, model.getStartPoint());
    statement.bindStringOrNull(start + 11, model.getEndPoint());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, DB_Tracker model) {
    // Twelve SET values are bound in column order, `id` included, then `id` again at 13 for the
    // WHERE clause; these positions must follow getUpdateStatementQuery exactly.
    statement.bindLong(1, model.id);
    statement.bindLong(2, model.getTrackerId());
    statement.bindLong(3, model.getType());
    statement.bindStringOrNull(4, model.getTitle());
    statement.bindLong(5, model.getCreateTime());
    statement.bindLong(6, model.getRecordTime());
    statement.bindDouble(7, model.getTrackerDistance());
    statement.bindLong(8, model.isShow() ? 1L : 0L);
    statement.bindLong(9, model.isSysnchorService() ? 1L : 0L);
    statement.bindStringOrNull(10, model.getPoints());
    statement.bindStringOrNull(11, model.getStartPoint());
    statement.bindStringOrNull(12, model.getEndPoint());
    statement.bindLong(13, model.id);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, DB_Tracker model) {
    // ContentValues counterpart of bindToInsertStatement, likewise without `id`, keyed by
    // backtick-quoted column names.
    values.put("`trackerId`", model.getTrackerId());
    values.put("`type`", model.getType());
    values.put("`title`", model.getTitle());
    values.put("`createTime`", model.getCreateTime());
    values.put("`recordTime`", model.getRecordTime());
    values.put("`trackerDistance`", model.getTrackerDistance());
    values.put("`isShow`", model.isShow() ? 1 : 0);
    values.put("`isSysnchorService`", model.isSysnchorService() ? 1 : 0);
    values.put("`points`", model.getPoints());
    values.put("`startPoint`", model.getStartPoint());
    values.put("`endPoint`", model.getEndPoint());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, DB_Tracker model) {
    // `id` must take position 1 because the compiled query lists it first; the shared insert
    // binding then fills the rest.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToContentValues(ContentValues values, DB_Tracker model) {
    // Adds `id` first and reuses the insert values for the other eleven columns.
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, DB_Tracker model) {
    // Fills the single placeholder of getDeleteStatementQuery.
    statement.bindLong(1, model.id);
  }

  @Override
  public final boolean exists(DB_Tracker model, DatabaseWrapper wrapper) {
    // Short-circuits: a model whose id is 0 or below reports false without running the count
    // query.
    return model.id > 0 && SQLite.selectCountOf().from(DB_Tracker.class)
        .where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(DB_Tracker model) {
    OperatorGroup clause = OperatorGroup.clause();
   // Only `id` forms the row's identity clause, as in the delete and update WHERE clauses.
   clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Includes `id` and pairs with bindToStatement; getInsertStatementQuery omits it so the
    // database picks the key.
    return "INSERT INTO `DB_Tracker`(`id`,`trackerId`,`type`,`title`,`createTime`,`recordTime`,`trackerDistance`,`isShow`,`isSysnchorService`,`points`,`startPoint`,`endPoint`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `DB_Tracker`(`trackerId`,`type`,`title`,`createTime`,`recordTime`,`trackerDistance`,`isShow`,`isSysnchorService`,`points`,`startPoint`,`endPoint`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `DB_Tracker` WHERE `id`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // `id` appears in both SET and WHERE, and bindToUpdateStatement binds the same value to both,
    // so the key stays unchanged.
    return "UPDATE `DB_Tracker` SET `id`=?,`trackerId`=?,`type`=?,`title`=?,`createTime`=?,`recordTime`=?,`trackerDistance`=?,`isShow`=?,`isSysnchorService`=?,`points`=?,`startPoint`=?,`endPoint`=? WHERE `id`=?";
  }

  @Override
  public final ModelSaver<DB_Tracker> createSingleModelSaver() {
    return new AutoIncrementModelSaver<DB_Tracker>();
  }

  @Override
  public final DB_Tracker newInstance() {
    return new DB_Tracker();
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, DB_Tracker model) {
    model.id = cursor.getIntOrDefault("id");
    model.setTrackerId(cursor.getLongOrDefault("trackerId"));
    model.setType(cursor.getIntOrDefault("type"));
    model.setTitle(cursor.getStringOrDefault("title"));
    model.setCreateTime(cursor.getLongOrDefault("createTime"));
    model.setRecordTime(cursor.getLongOrDefault("recordTime"));
    model.setTrackerDistance(cursor.getDoubleOrDefault("trackerDistance"));
    // Booleans are read by hand: a missing column (index -1) or a NULL value gives false;
    // otherwise the stored 0/1 is read as a boolean.
    int index_isShow = cursor.getColumnIndex("isShow");
    if(index_isShow != -1 && !cursor.isNull(index_isShow)) {
      model.setShow(cursor.getBoolean(index_isShow));
    } else {
      model.setShow(false);
    }
    int index_isSysnchorService = cursor.getColumnIndex("isSysnchorService");
    if(index_isSysnchorService != -1 && !cursor.isNull(index_isSysnchorService)) {
      model.setSysnchorService(cursor.getBoolean(index_isSysnchorService));
    } else {
      model.setSysnchorService(false);
    }
    model.setPoints(cursor.getStringOrDefault("points"));
    model.setStartPoint(cursor.getStringOrDefault("startPoint"));
    model.setEndPoint(cursor.getStringOrDefault("endPoint"));
  }

  @Override
  public final void updateAutoIncrement(DB_Tracker model, Number id) {
    // intValue narrows the generated key to the model's int field, for example a Long 42 becomes
    // 42.
    model.id = id.intValue();
  }
}
