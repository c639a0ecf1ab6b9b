/*
 * Maps the DB_Wms model to a SQLite table for DBFlow. It declares one typed column reference per
 * field, the SQL text for create, insert, update and delete, and binders that copy model fields
 * into statement slots or ContentValues and read them back from a cursor. The binders and the SQL
 * strings share one column order, so the n-th ? in each query receives the n-th bound value. The
 * id column is auto-incremented: the insert paths leave it out and the generated key is written
 * back into the model, while update and delete find rows by it.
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
 * Every method is final and keeps no state of its own; the only shared data are the static column
 * properties below.
 */
public final class DB_Wms_Table extends ModelAdapter<DB_Wms> {

  /**
   * Primary Key
   */
  public static final Property<Integer> id = new Property<Integer>(DB_Wms.class, "id");

  public static final Property<String> name = new Property<String>(DB_Wms.class, "name");

  public static final Property<String> title = new Property<String>(DB_Wms.class, "title");

  public static final Property<Integer> vipCount = new Property<Integer>(DB_Wms.class, "vipCount");

  public static final Property<Integer> maxzoom = new Property<Integer>(DB_Wms.class, "maxzoom");

  public static final Property<Integer> minzoom = new Property<Integer>(DB_Wms.class, "minzoom");

  public static final Property<Integer> status = new Property<Integer>(DB_Wms.class, "status");

  public static final Property<String> imgUrl = new Property<String>(DB_Wms.class, "imgUrl");

  public static final Property<Integer> transparent = new Property<Integer>(DB_Wms.class, "transparent");

  public static final Property<String> format = new Property<String>(DB_Wms.class, "format");

  public static final Property<String> srs = new Property<String>(DB_Wms.class, "srs");

  public static final Property<String> layers = new Property<String>(DB_Wms.class, "layers");

  public static final Property<String> version = new Property<String>(DB_Wms.class, "version");

  public static final Property<Integer> height = new Property<Integer>(DB_Wms.class, "height");

  public static final Property<Integer> width = new Property<Integer>(DB_Wms.class, "width");

  public static final Property<String> style = new Property<String>(DB_Wms.class, "style");

  public static final Property<String> request = new Property<String>(DB_Wms.class, "request");

  public static final Property<String> service = new Property<String>(DB_Wms.class, "service");

  public static final Property<String> url = new Property<String>(DB_Wms.class, "url");

  public static final Property<String> createTime = new Property<String>(DB_Wms.class, "createTime");

  public static final Property<String> updateTime = new Property<String>(DB_Wms.class, "updateTime");

  public static final Property<Boolean> isOpen = new Property<Boolean>(DB_Wms.class, "isOpen");

  public static final Property<Boolean> excursion = new Property<Boolean>(DB_Wms.class, "excursion");

  public static final Property<String> workSpace = new Property<String>(DB_Wms.class, "workSpace");

  /**
   * Lists the 24 columns in the same order as getCreationQuery and is what getAllColumnProperties
   * returns.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, name, title, vipCount, maxzoom, minzoom, status, imgUrl, transparent, format, srs, layers, version, height, width, style, request, service, url, createTime, updateTime, isOpen, excursion, workSpace};

  public DB_Wms_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<DB_Wms> getModelClass() {
    return DB_Wms.class;
  }

  @Override
  public final String getTableName() {
    return "`DB_Wms`";
  }

  @Override
  public final com.raizlabs.android.dbflow.sql.saveable.ModelSaver<DB_Wms> createSingleModelSaver() {
    // This saver works with getAutoIncrementingColumnName and updateAutoIncrement, so the key
    // SQLite generates on insert is copied back into model.id.
    return new AutoIncrementModelSaver<>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToContentValues(ContentValues values, DB_Wms model) {
    // Only this path includes id. bindToInsertValues leaves id out so that SQLite assigns a new
    // key.
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DB_Wms model,
                                    int start) {
    // start shifts every slot. With start 0, name fills ? 1 and workSpace fills ? 23, matching
    // getInsertStatementQuery. bindToStatement passes 1, so the same values land on slots 2 to 24
    // after id.
    statement.bindStringOrNull(1 + start, model.getName());
    statement.bindStringOrNull(2 + start, model.getTitle());
    statement.bindLong(3 + start, model.getVipCount());
    statement.bindLong(4 + start, model.getMaxzoom());
    statement.bindLong(5 + start, model.getMinzoom());
    statement.bindLong(6 + start, model.getStatus());
    statement.bindStringOrNull(7 + start, model.getImgUrl());
    statement.bindLong(8 + start, model.getTransparent());
    statement.bindStringOrNull(9 + start, model.getFormat());
    statement.bindStringOrNull(10 + start, model.getSrs());
    statement.bindStringOrNull(11 + start, model.getLayers());
    statement.bindStringOrNull(12 + start, model.getVersion());
    statement.bindLong(13 + start, model.getHeight());
    statement.bindLong(14 + start, model.getWidth());
    statement.bindStringOrNull(15 + start, model.getStyle());
    statement.bindStringOrNull(16 + start, model.getRequest());
    statement.bindStringOrNull(17 + start, model.getService());
    statement.bindStringOrNull(18 + start, model.getUrl());
    statement.bindStringOrNull(19 + start, model.getCreateTime());
    statement.bindStringOrNull(20 + start, model.getUpdateTime());
    // Booleans are stored as 1 or 0 in INTEGER columns, the same encoding that bindToInsertValues
    // writes and loadFromCursor reads back.
    statement.bindLong(21 + start, model.isOpen() ? 1L : 0L);
    statement.bindLong(22 + start, model.isExcursion() ? 1L : 0L);
    statement.bindStringOrNull(23 + start, model.getWorkSpace());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, DB_Wms model) {
    values.put("`name`", model.getName());
    values.put("`title`", model.getTitle());
    values.put("`vipCount`", model.getVipCount());
    values.put("`maxzoom`", model.getMaxzoom());
    values.put("`minzoom`", model.getMinzoom());
    values.put("`status`", model.getStatus());
    values.put("`imgUrl`", model.getImgUrl());
    values.put("`transparent`", model.getTransparent());
    values.put("`format`", model.getFormat());
    values.put("`srs`", model.getSrs());
    values.put("`layers`", model.getLayers());
    values.put("`version`", model.getVersion());
    values.put("`height`", model.getHeight());
    values.put("`width`", model.getWidth());
    values.put("`style`", model.getStyle());
    values.put("`request`", model.getRequest());
    values.put("`service`", model.getService());
    values.put("`url`", model.getUrl());
    values.put("`createTime`", model.getCreateTime());
    values.put("`updateTime`", model.getUpdateTime());
    values.put("`isOpen`", model.isOpen() ? 1 : 0);
    values.put("`excursion`", model.isExcursion() ? 1 : 0);
    values.put("`workSpace`", model.getWorkSpace());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, DB_Wms model) {
    // Slot 1 is id, because getCompiledStatementQuery lists id first; the other 23 values follow
    // from slot 2.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
                                    DB_Wms model) {
    // SET rewrites id with its own value, then slot 25 binds id again for the WHERE clause, so the
    // row keeps its key. The 25 slots match the placeholders of getUpdateStatementQuery in order.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.getName());
    statement.bindStringOrNull(3, model.getTitle());
    statement.bindLong(4, model.getVipCount());
    statement.bindLong(5, model.getMaxzoom());
    statement.bindLong(6, model.getMinzoom());
    statement.bindLong(7, model.getStatus());
    statement.bindStringOrNull(8, model.getImgUrl());
    statement.bindLong(9, model.getTransparent());
    statement.bindStringOrNull(10, model.getFormat());
    statement.bindStringOrNull(11, model.getSrs());
    statement.bindStringOrNull(12, model.getLayers());
    statement.bindStringOrNull(13, model.getVersion());
    statement.bindLong(14, model.getHeight());
    statement.bindLong(15, model.getWidth());
    statement.bindStringOrNull(16, model.getStyle());
    statement.bindStringOrNull(17, model.getRequest());
    statement.bindStringOrNull(18, model.getService());
    statement.bindStringOrNull(19, model.getUrl());
    statement.bindStringOrNull(20, model.getCreateTime());
    statement.bindStringOrNull(21, model.getUpdateTime());
    statement.bindLong(22, model.isOpen() ? 1L : 0L);
    statement.bindLong(23, model.isExcursion() ? 1L : 0L);
    statement.bindStringOrNull(24, model.getWorkSpace());
    statement.bindLong(25, model.id);
  }

  @Override
  public final boolean exists(DB_Wms model, DatabaseWrapper wrapper) {
    // A model with id 0 or below is reported as absent without querying the database. Otherwise it
    // counts the rows whose id equals model.id and returns true when there is at least one.
    return model.id > 0 && com.raizlabs.android.dbflow.sql.language.SQLite.selectCountOf().from(DB_Wms.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(DB_Wms model) {
    // The clause is the single primary-key match id = model.id, which exists() uses to find the
    // row.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getInsertStatementQuery() {
    // id is omitted so SQLite generates it; the 23 placeholders are filled by
    // bindToInsertStatement with start 0.
    return "INSERT INTO `DB_Wms`(`name`,`title`,`vipCount`,`maxzoom`,`minzoom`,`status`,`imgUrl`,`transparent`,`format`,`srs`,`layers`,`version`,`height`,`width`,`style`,`request`,`service`,`url`,`createTime`,`updateTime`,`isOpen`,`excursion`,`workSpace`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return  "INSERT INTO `DB_Wms`(`id`,`name`,`title`,`vipCount`,`maxzoom`,`minzoom`,`status`,`imgUrl`,`transparent`,`format`,`srs`,`layers`,`version`,`height`,`width`,`style`,`request`,`service`,`url`,`createTime`,`updateTime`,`isOpen`,`excursion`,`workSpace`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void updateAutoIncrement(DB_Wms model, Number id) {
    // The generated key arrives as a Number, and intValue keeps only its low 32 bits, so a key
    // above Integer.MAX_VALUE would not fit the int field.
    model.id = id.intValue();
  }

  @Override
  public final Number getAutoIncrementingId(DB_Wms model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    // Must name the same column that getCreationQuery declares AUTOINCREMENT, since the saver
    // treats it as the generated key.
    return "id";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes this a no-op on an existing table and never changes its columns, so
    // columns added later reach older tables only through a migration.
    return "CREATE TABLE IF NOT EXISTS `DB_Wms`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `title` TEXT, `vipCount` INTEGER, `maxzoom` INTEGER, `minzoom` INTEGER, `status` INTEGER, `imgUrl` TEXT, `transparent` INTEGER, `format` TEXT, `srs` TEXT, `layers` TEXT, `version` TEXT, `height` INTEGER, `width` INTEGER, `style` TEXT, `request` TEXT, `service` TEXT, `url` TEXT, `createTime` TEXT, `updateTime` TEXT, `isOpen` INTEGER, `excursion` INTEGER, `workSpace` TEXT)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, DB_Wms model) {
    // Each *OrDefault read falls back to a default when the column is missing or NULL, so a cursor
    // over only some columns still fills every field.
    model.id = cursor.getIntOrDefault("id");
    model.setName(cursor.getStringOrDefault("name"));
    model.setTitle(cursor.getStringOrDefault("title"));
    model.setVipCount(cursor.getIntOrDefault("vipCount"));
    model.setMaxzoom(cursor.getIntOrDefault("maxzoom"));
    model.setMinzoom(cursor.getIntOrDefault("minzoom"));
    model.setStatus(cursor.getIntOrDefault("status"));
    model.setImgUrl(cursor.getStringOrDefault("imgUrl"));
    model.setTransparent(cursor.getIntOrDefault("transparent"));
    model.setFormat(cursor.getStringOrDefault("format"));
    model.setSrs(cursor.getStringOrDefault("srs"));
    model.setLayers(cursor.getStringOrDefault("layers"));
    model.setVersion(cursor.getStringOrDefault("version"));
    model.setHeight(cursor.getIntOrDefault("height"));
    model.setWidth(cursor.getIntOrDefault("width"));
    model.setStyle(cursor.getStringOrDefault("style"));
    model.setRequest(cursor.getStringOrDefault("request"));
    model.setService(cursor.getStringOrDefault("service"));
    model.setUrl(cursor.getStringOrDefault("url"));
    model.setCreateTime(cursor.getStringOrDefault("createTime"));
    model.setUpdateTime(cursor.getStringOrDefault("updateTime"));
    // getColumnIndex returns -1 when the cursor lacks the column. Both that case and a NULL value
    // leave the flag false.
    int indexisOpen = cursor.getColumnIndex("isOpen");
    if (indexisOpen != -1 && !cursor.isNull(indexisOpen)) {
      model.setOpen(cursor.getBoolean(indexisOpen));
    } else {
      model.setOpen(false);
    }
    int indexexcursion = cursor.getColumnIndex("excursion");
    if (indexexcursion != -1 && !cursor.isNull(indexexcursion)) {
      model.setExcursion(cursor.getBoolean(indexexcursion));
    } else {
      model.setExcursion(false);
    }
    model.setWorkSpace(cursor.getStringOrDefault("workSpace"));
  }

  @Override
  public final DB_Wms newInstance() {
    // Gives a blank model for loadFromCursor to fill.
    return new DB_Wms();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets callers pass either name or `name`, and both reach the same case.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`":
        return id;
      case "`name`":
        return name;
      case "`title`":
        return title;
      case "`vipCount`":
        return vipCount;
      case "`maxzoom`":
        return maxzoom;
      case "`minzoom`":
        return minzoom;
      case "`status`":
        return status;
      case "`imgUrl`":
        return imgUrl;
      case "`transparent`":
        return transparent;
      case "`format`":
        return format;
      case "`srs`":
        return srs;
      case "`layers`":
        return layers;
      case "`version`":
        return version;
      case "`height`":
        return height;
      case "`width`":
        return width;
      case "`style`":
        return style;
      case "`request`":
        return request;
      case "`service`":
        return service;
      case "`url`":
        return url;
      case "`createTime`":
        return createTime;
      case "`updateTime`":
        return updateTime;
      case "`isOpen`":
        return isOpen;
      case "`excursion`":
        return excursion;
      case "`workSpace`":
        return workSpace;
      default:
        // Any name outside the 24 columns fails here instead of returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final String getDeleteStatementQuery() {
    // The single ? is bound to model.id by bindToDeleteStatement.
    return "DELETE FROM `DB_Wms` WHERE `id`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `DB_Wms` SET `id`=?,`name`=?,`title`=?,`vipCount`=?,`maxzoom`=?,`minzoom`=?,`status`=?,`imgUrl`=?,`transparent`=?,`format`=?,`srs`=?,`layers`=?,`version`=?,`height`=?,`width`=?,`style`=?,`request`=?,`service`=?,`url`=?,`createTime`=?,`updateTime`=?,`isOpen`=?,`excursion`=?,`workSpace`=? WHERE `id`=?";
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, DB_Wms model) {
    statement.bindLong(1, model.id);
  }
}
