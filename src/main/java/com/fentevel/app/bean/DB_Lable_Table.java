/*
 * Maps DB_Lable records to and from a 26-column SQLite table through DBFlow's ModelAdapter hooks:
 * SQL strings, statement and ContentValues binding, cursor loading and key lookup. Inserts omit id
 * so SQLite assigns it, and updateAutoIncrement copies it back; update, delete and exists match on
 * id alone. Booleans are stored as 1 or 0 in INTEGER columns and read back as false when missing
 * or null. Every binder fills placeholders in the exact column order of its paired SQL string. A
 * column change therefore touches the creation query, every query string, each binder,
 * loadFromCursor, getProperty and ALL_COLUMN_PROPERTIES together.
 */
package com.fentevel.app.bean;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * This is generated code. This module helps the基于特定表的数据库操作的语句的生成。
 */
public final class DB_Lable_Table extends ModelAdapter<DB_Lable> {

  /**
   * 数据库自增长 id
   */
  public static final Property<Integer> id = new Property<Integer>(DB_Lable.class, "id");

  /**
   * 父标绘的lableid
   */
  public static final Property<String> parentId = new Property<String>(DB_Lable.class, "parentId");

  /**
   * 分类类型
   */
  public static final Property<Integer> type = new Property<Integer>(DB_Lable.class, "type");

  /**
   * 标绘ID
   */
  public static final Property<String> lableId = new Property<String>(DB_Lable.class, "lableId");

  /**
   * 名称
   */
  public static final Property<String> title = new Property<String>(DB_Lable.class, "title");

  /**
   * 描述
   */
  public static final Property<String> des = new Property<String>(DB_Lable.class, "des");

  /**
   * 创建时间
   */
  public static final Property<Long> createTime = new Property<Long>(DB_Lable.class, "createTime");

  /**
   * 最近修改时间
   */
  public static final Property<Long> modifyTime = new Property<Long>(DB_Lable.class, "modifyTime");

  /**
   * 是否显示
   */
  public static final Property<Boolean> isShow = new Property<Boolean>(DB_Lable.class, "isShow");

  /**
   * 是否显示标题
   */
  public static final Property<Boolean> isShowTitle = new Property<Boolean>(DB_Lable.class, "isShowTitle");

  /**
   * 是否被选中
   */
  public static final Property<Boolean> isCheck = new Property<Boolean>(DB_Lable.class, "isCheck");

  /**
   * 是否是被选中且正在移动的标绘
   */
  public static final Property<Boolean> isMoveSelect = new Property<Boolean>(DB_Lable.class, "isMoveSelect");

  /**
   * 是否可以修改
   */
  public static final Property<Boolean> modify = new Property<Boolean>(DB_Lable.class, "modify");

  /**
   * 是否分享
   */
  public static final Property<Boolean> share = new Property<Boolean>(DB_Lable.class, "share");

  /**
   * 标绘点位的icon 地址
   */
  public static final Property<String> iconUrl = new Property<String>(DB_Lable.class, "iconUrl");

  /**
   * 点位坐标Pointlat
   */
  public static final Property<Double> pointLat = new Property<Double>(DB_Lable.class, "pointLat");

  /**
   * 点位坐标Pointlon
   */
  public static final Property<Double> pointLon = new Property<Double>(DB_Lable.class, "pointLon");

  /**
   * 线数据
   */
  public static final Property<String> lines = new Property<String>(DB_Lable.class, "lines");

  /**
   * 线的颜色
   */
  public static final Property<Integer> drawLableLineColor = new Property<Integer>(DB_Lable.class, "drawLableLineColor");

  /**
   * 线的宽度
   */
  public static final Property<Integer> drawLableLineWidth = new Property<Integer>(DB_Lable.class, "drawLableLineWidth");

  /**
   * 面数据
   */
  public static final Property<String> sufaces = new Property<String>(DB_Lable.class, "sufaces");

  /**
   * 面的填充颜色
   */
  public static final Property<Integer> sufaceFillColor = new Property<Integer>(DB_Lable.class, "sufaceFillColor");

  /**
   * 圆的数据
   */
  public static final Property<String> radius = new Property<String>(DB_Lable.class, "radius");

  /**
   * 椭圆的长轴
   */
  public static final Property<Double> longAxis = new Property<Double>(DB_Lable.class, "longAxis");

  /**
   * 椭圆的短轴
   */
  public static final Property<Double> shortAxis = new Property<Double>(DB_Lable.class, "shortAxis");

  /**
   * 记录时间
   */
  public static final Property<Long> trackerRecordTime = new Property<Long>(DB_Lable.class, "trackerRecordTime");

  /**
   * Holds all 26 columns in the order of getCreationQuery and getCompiledStatementQuery;
   * getProperty accepts the same names but checks id last.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,parentId,type,lableId,title,des,createTime,modifyTime,isShow,isShowTitle,isCheck,isMoveSelect,modify,share,iconUrl,pointLat,pointLon,lines,drawLableLineColor,drawLableLineWidth,sufaces,sufaceFillColor,radius,longAxis,shortAxis,trackerRecordTime};

  public DB_Lable_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<DB_Lable> getModelClass() {
    return DB_Lable.class;
  }

  @Override
  public final String getTableName() {
    return "`DB_Lable`";
  }

  @Override
  public final String getCreationQuery() {
    // Each boolean flag maps to an INTEGER column, and coordinates and ellipse axes map to REAL.
    // lines, sufaces and radius are plain TEXT, so the table treats whatever they hold as opaque
    // strings.
    return "CREATE TABLE IF NOT EXISTS `DB_Lable`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `parentId` TEXT, `type` INTEGER, `lableId` TEXT, `title` TEXT, `des` TEXT, `createTime` INTEGER, `modifyTime` INTEGER, `isShow` INTEGER, `isShowTitle` INTEGER, `isCheck` INTEGER, `isMoveSelect` INTEGER, `modify` INTEGER, `share` INTEGER, `iconUrl` TEXT, `pointLat` REAL, `pointLon` REAL, `lines` TEXT, `drawLableLineColor` INTEGER, `drawLableLineWidth` INTEGER, `sufaces` TEXT, `sufaceFillColor` INTEGER, `radius` TEXT, `longAxis` REAL, `shortAxis` REAL, `trackerRecordTime` INTEGER)";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DB_Lable model, int start) {
    // Positions run from start plus 1 to start plus 25 with no gaps. With start 0 they match the
    // 25 placeholders of getInsertStatementQuery. With start 1 they follow the id in the 26
    // placeholders of getCompiledStatementQuery, so trackerRecordTime lands at 26.
    statement.bindStringOrNull(start + 1, model.getParentId());
    statement.bindLong(start + 2, model.getType());
    statement.bindStringOrNull(start + 3, model.getLableId());
    statement.bindStringOrNull(start + 4, model.getTitle());
    statement.bindStringOrNull(start + 5, model.getDes());
    // Times are bound as 64-bit integers into INTEGER columns and read back with getLongOrDefault.
    statement.bindLong(start + 6, model.getCreateTime());
    statement.bindLong(start + 7, model.getModifyTime());
    // Each flag becomes 1L or 0L, the integer form that loadFromCursor turns back into a boolean
    // with getBoolean.
    statement.bindLong(start + 8, model.isShow() ? 1L : 0L);
    statement.bindLong(start + 9, model.isShowTitle() ? 1L : 0L);
    statement.bindLong(start + 10, model.isCheck() ? 1L : 0L);
    statement.bindLong(start + 11, model.isMoveSelect() ? 1L : 0L);
    statement.bindLong(start + 12, model.isModify() ? 1L : 0L);
    statement.bindLong(start + 13, model.isShare() ? 1L : 0L);
    statement.bindStringOrNull(start + 14, model.getIconUrl());
    // Coordinates go in as REAL through bindDouble; getDoubleOrDefault reads them back as 0.0 when
    // the column is null.
    statement.bindDouble(start + 15, model.getPointLat());
    statement.bindDouble(start + 16, model.getPointLon());
    // Text columns use bindStringOrNull, so a null string is stored as SQL NULL instead of failing
    // the bind.
    statement.bindStringOrNull(start + 17, model.getLines());
    statement.bindLong(start + 18, model.getDrawLableLineColor());
    statement.bindLong(start + 19, model.getDrawLableLineWidth());
    statement.bindStringOrNull(start + 20, model.getSufaces());
    statement.bindLong(start + 21, model.getSufaceFillColor());
    statement.bindStringOrNull(start + 22, model.getRadius());
    statement.bindDouble(start + 23, model.getLongAxis());
    statement.bindDouble(start + 24, model.getShortAxis());
    statement.bindLong(start + 25, model.getTrackerRecordTime());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, DB_Lable model) {
    // Keys carry the same backticks as the quoted column names in the SQL strings; id is left out
    // so SQLite can assign it.
    values.put("`parentId`", model.getParentId());
    values.put("`type`", model.getType());
    values.put("`lableId`", model.getLableId());
    values.put("`title`", model.getTitle());
    values.put("`des`", model.getDes());
    values.put("`createTime`", model.getCreateTime());
    values.put("`modifyTime`", model.getModifyTime());
    // Flags are put as the Integer 1 or 0, matching the form the statement binders write.
    values.put("`isShow`", model.isShow() ? 1 : 0);
    values.put("`isShowTitle`", model.isShowTitle() ? 1 : 0);
    values.put("`isCheck`", model.isCheck() ? 1 : 0);
    values.put("`isMoveSelect`", model.isMoveSelect() ? 1 : 0);
    values.put("`modify`", model.isModify() ? 1 : 0);
    values.put("`share`", model.isShare() ? 1 : 0);
    values.put("`iconUrl`", model.getIconUrl());
    values.put("`pointLat`", model.getPointLat());
    values.put("`pointLon`", model.getPointLon());
    values.put("`lines`", model.getLines());
    values.put("`drawLableLineColor`", model.getDrawLableLineColor());
    values.put("`drawLableLineWidth`", model.getDrawLableLineWidth());
    values.put("`sufaces`", model.getSufaces());
    values.put("`sufaceFillColor`", model.getSufaceFillColor());
    values.put("`radius`", model.getRadius());
    values.put("`longAxis`", model.getLongAxis());
    values.put("`shortAxis`", model.getShortAxis());
    values.put("`trackerRecordTime`", model.getTrackerRecordTime());
  }

  @Override
  public final void bindToContentValues(ContentValues values, DB_Lable model) {
    // Adds the key before the other 25 values, giving the full 26-column set for cases where the
    // existing id must be written.
    values.put("`id`", model.id);

    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, DB_Lable model) {
    // Position 1 holds id. The shared binder then runs with start 1, so every remaining column
    // shifts up by one.
    statement.bindLong(1, model.id);

    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, DB_Lable model) {
    // Positions 1 to 26 fill the SET list, id included, and position 27 fills the WHERE clause.
    // This repeats the column order of bindToInsertStatement, so both must change together.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.getParentId());
    statement.bindLong(3, model.getType());
    statement.bindStringOrNull(4, model.getLableId());
    statement.bindStringOrNull(5, model.getTitle());
    statement.bindStringOrNull(6, model.getDes());
    statement.bindLong(7, model.getCreateTime());
    statement.bindLong(8, model.getModifyTime());
    statement.bindLong(9, model.isShow() ? 1L : 0L);
    statement.bindLong(10, model.isShowTitle() ? 1L : 0L);
    statement.bindLong(11, model.isCheck() ? 1L : 0L);
    statement.bindLong(12, model.isMoveSelect() ? 1L : 0L);
    statement.bindLong(13, model.isModify() ? 1L : 0L);
    statement.bindLong(14, model.isShare() ? 1L : 0L);
    statement.bindStringOrNull(15, model.getIconUrl());
    statement.bindDouble(16, model.getPointLat());
    statement.bindDouble(17, model.getPointLon());
    statement.bindStringOrNull(18, model.getLines());
    statement.bindLong(19, model.getDrawLableLineColor());
    statement.bindLong(20, model.getDrawLableLineWidth());
    statement.bindStringOrNull(21, model.getSufaces());
    statement.bindLong(22, model.getSufaceFillColor());
    statement.bindStringOrNull(23, model.getRadius());
    statement.bindDouble(24, model.getLongAxis());
    statement.bindDouble(25, model.getShortAxis());
    statement.bindLong(26, model.getTrackerRecordTime());
    // The current key selects the row; binding id at position 1 as well rewrites it to the same
    // value.
    statement.bindLong(27, model.id);
  }

  @Override
  public final void updateAutoIncrement(DB_Lable model, Number id) {
    // intValue keeps only the low 32 bits of the row id, so ids above Integer.MAX_VALUE would not
    // round-trip.
    model.id = id.intValue();
  }

  @Override
  public final Number getAutoIncrementingId(DB_Lable model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, DB_Lable model) {
    // The OrDefault readers fall back to 0, 0L, 0.0 or null when a column is absent or null, so a
    // partial projection still loads.
    model.id = cursor.getIntOrDefault("id");
    model.setParentId(cursor.getStringOrDefault("parentId"));
    model.setType(cursor.getIntOrDefault("type"));
    model.setLableId(cursor.getStringOrDefault("lableId"));
    model.setTitle(cursor.getStringOrDefault("title"));
    model.setDes(cursor.getStringOrDefault("des"));
    model.setCreateTime(cursor.getLongOrDefault("createTime"));
    model.setModifyTime(cursor.getLongOrDefault("modifyTime"));
    // getColumnIndex returns -1 when the cursor lacks the column, which covers partial selects,
    // and isNull covers a stored NULL. Both cases fall back to false.
    int index_isShow = cursor.getColumnIndex("isShow");
    if(index_isShow != -1 && !cursor.isNull(index_isShow)) {
      model.setShow(cursor.getBoolean(index_isShow));
    } else {
      model.setShow(false);
    }
    int index_isShowTitle = cursor.getColumnIndex("isShowTitle");
    if(index_isShowTitle != -1 && !cursor.isNull(index_isShowTitle)) {
      model.setShowTitle(cursor.getBoolean(index_isShowTitle));
    } else {
      model.setShowTitle(false);
    }
    int index_isCheck = cursor.getColumnIndex("isCheck");
    if(index_isCheck != -1 && !cursor.isNull(index_isCheck)) {
      model.setCheck(cursor.getBoolean(index_isCheck));
    } else {
      model.setCheck(false);
    }
    int index_isMoveSelect = cursor.getColumnIndex("isMoveSelect");
    if(index_isMoveSelect != -1 && !cursor.isNull(index_isMoveSelect)) {
      model.setMoveSelect(cursor.getBoolean(index_isMoveSelect));
    } else {
      model.setMoveSelect(false);
    }
    int index_modify = cursor.getColumnIndex("modify");
    if(index_modify != -1 && !cursor.isNull(index_modify)) {
      model.setModify(cursor.getBoolean(index_modify));
    } else {
      model.setModify(false);
    }
    int index_share = cursor.getColumnIndex("share");
    if(index_share != -1 && !cursor.isNull(index_share)) {
      model.setShare(cursor.getBoolean(index_share));
    } else {
      model.setShare(false);
    }
    model.setIconUrl(cursor.getStringOrDefault("iconUrl"));
    model.setPointLat(cursor.getDoubleOrDefault("pointLat"));
    model.setPointLon(cursor.getDoubleOrDefault("pointLon"));
    model.setLines(cursor.getStringOrDefault("lines"));
    model.setDrawLableLineColor(cursor.getIntOrDefault("drawLableLineColor"));
    model.setDrawLableLineWidth(cursor.getIntOrDefault("drawLableLineWidth"));
    model.setSufaces(cursor.getStringOrDefault("sufaces"));
    model.setSufaceFillColor(cursor.getIntOrDefault("sufaceFillColor"));
    model.setRadius(cursor.getStringOrDefault("radius"));
    model.setLongAxis(cursor.getDoubleOrDefault("longAxis"));
    model.setShortAxis(cursor.getDoubleOrDefault("shortAxis"));
    model.setTrackerRecordTime(cursor.getLongOrDefault("trackerRecordTime"));
  }

  @Override
  public final boolean exists(DB_Lable model, DatabaseWrapper databaseWrapper) {
    // A model whose id is still 0 or negative returns false without a count query; otherwise a
    // stored row with the same id makes it true.
    return model.id > 0 && com.raizlabs.android.dbflow.sql.language.SQLite.selectCountOf().from(DB_Lable.class).where(getPrimaryConditionClause(model)).hasData(databaseWrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(DB_Lable model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The primary condition is id alone; lableId and parentId play no part in identifying a row
    // here.
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final Property getProperty(String name) {
    // Quoting first lets callers pass either pointLat or `pointLat`. The match against the labels
    // is exact and case-sensitive, and an unknown name throws IllegalArgumentException.
    name = QueryBuilder.quoteIfNeeded(name);
    switch (name) {
      case "`parentId`": {
        return parentId;
      }
      case "`type`": {
        return type;
      }
      case "`lableId`": {
        return lableId;
      }
      case "`title`": {
        return title;
      }
      case "`des`": {
        return des;
      }
      case "`createTime`": {
        return createTime;
      }
      case "`modifyTime`": {
        return modifyTime;
      }
      case "`isShow`": {
        return isShow;
      }
      case "`isShowTitle`": {
        return isShowTitle;
      }
      case "`isCheck`": {
        return isCheck;
      }
      case "`isMoveSelect`": {
        return isMoveSelect;
      }
      case "`modify`": {
        return modify;
      }
      case "`share`": {
        return share;
      }
      case "`iconUrl`": {
        return iconUrl;
      }
      case "`pointLat`": {
        return pointLat;
      }
      case "`pointLon`": {
        return pointLon;
      }
      case "`lines`": {
        return lines;
      }
      case "`drawLableLineColor`": {
        return drawLableLineColor;
      }
      case "`drawLableLineWidth`": {
        return drawLableLineWidth;
      }
      case "`sufaces`": {
        return sufaces;
      }
      case "`sufaceFillColor`": {
        return sufaceFillColor;
      }
      case "`radius`": {
        return radius;
      }
      case "`longAxis`": {
        return longAxis;
      }
      case "`shortAxis`": {
        return shortAxis;
      }
      case "`trackerRecordTime`": {
        return trackerRecordTime;
      }
      // id is checked last here although it comes first in ALL_COLUMN_PROPERTIES; the order of
      // cases does not affect the result.
      case "`id`": {
        return id;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getInsertStatementQuery() {
    // Has 25 placeholders, one per non-key column, matching bindToInsertStatement's positions when
    // start is 0.
    return "INSERT INTO `DB_Lable`(`parentId`,`type`,`lableId`,`title`,`des`,`createTime`,`modifyTime`,`isShow`,`isShowTitle`,`isCheck`,`isMoveSelect`,`modify`,`share`,`iconUrl`,`pointLat`,`pointLon`,`lines`,`drawLableLineColor`,`drawLableLineWidth`,`sufaces`,`sufaceFillColor`,`radius`,`longAxis`,`shortAxis`,`trackerRecordTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Has 26 placeholders, filled by bindToStatement with id first.
    return "INSERT INTO `DB_Lable`(`id`,`parentId`,`type`,`lableId`,`title`,`des`,`createTime`,`modifyTime`,`isShow`,`isShowTitle`,`isCheck`,`isMoveSelect`,`modify`,`share`,`iconUrl`,`pointLat`,`pointLon`,`lines`,`drawLableLineColor`,`drawLableLineWidth`,`sufaces`,`sufaceFillColor`,`radius`,`longAxis`,`shortAxis`,`trackerRecordTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final DB_Lable newInstance() {
    return new DB_Lable();
  }

  @Override
  public final com.raizlabs.android.dbflow.sql.saveable.ModelSaver<DB_Lable> createSingleModelSaver() {
    // Uses DBFlow's auto-increment saver, which works with the key hooks getAutoIncrementingId and
    // updateAutoIncrement above.
    return new AutoIncrementModelSaver<>();
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `DB_Lable` SET `id`=?,`parentId`=?,`type`=?,`lableId`=?,`title`=?,`des`=?,`createTime`=?,`modifyTime`=?,`isShow`=?,`isShowTitle`=?,`isCheck`=?,`isMoveSelect`=?,`modify`=?,`share`=?,`iconUrl`=?,`pointLat`=?,`pointLon`=?,`lines`=?,`drawLableLineColor`=?,`drawLableLineWidth`=?,`sufaces`=?,`sufaceFillColor`=?,`radius`=?,`longAxis`=?,`shortAxis`=?,`trackerRecordTime`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Deletes match id alone; bindToDeleteStatement fills the single placeholder with model.id.
    return "DELETE FROM `DB_Lable` WHERE `id`=?";
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, DB_Lable model) {
    statement.bindLong(1, model.id);
  }
}
