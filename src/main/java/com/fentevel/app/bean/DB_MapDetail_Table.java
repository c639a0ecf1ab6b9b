/*
 * Maps DB_MapDetail objects to and from the SQLite table `DB_MapDetail` as a DBFlow ModelAdapter.
 * The static Property fields name the 29 columns for typed queries and for getProperty lookups.
 * The bind methods fill the positional `?` placeholders of the SQL strings returned further down,
 * so each binding index must match that column's place in its statement. loadFromCursor does the
 * reverse, copying a result row into an object. Booleans are stored as INTEGER 1 or 0, and `id` is
 * an AUTOINCREMENT key that flows back into the object through updateAutoIncrement after an
 * insert.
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
 * Every method is final and works only on DB_MapDetail, so any column added to the model needs
 * matching edits in the Property list, each bind method, every SQL string and loadFromCursor.
 */
public final class DB_MapDetail_Table extends ModelAdapter<DB_MapDetail> {
   /**
    * Primary-key column; getPrimaryConditionClause, exists, the delete statement and the WHERE of
    * the update statement all match rows on it alone.
    */
   public static final Property<Integer> id;
   public static final Property<String> name;
   public static final Property<String> title;
   public static final Property<Integer> vipCount;
   public static final Property<String> type;
   public static final Property<String> maptype;
   public static final Property<String> attribution;
   public static final Property<String> urltemplate;
   public static final Property<String> subdomains;
   public static final Property<String> urltemplateRoad;
   public static final Property<String> subdomainsRoad;
   public static final Property<String> urltemplateTraffic;
   public static final Property<String> subdomainsTraffic;
   public static final Property<Integer> sort;
   public static final Property<String> projection;
   public static final Property<Integer> maxzoom;
   public static final Property<Integer> minzoom;
   public static final Property<String> cssFilter;
   public static final Property<Integer> status;
   public static final Property<Integer> isDefault;
   public static final Property<String> imgUrl;
   public static final Property<String> cdnKey;
   public static final Property<String> urlTemplateStreet;
   public static final Property<Integer> streetStatus;
   public static final Property<String> streetKey;
   public static final Property<Integer> cdnStatus;
   /**
    * The three Boolean properties describe INTEGER columns that hold 1 for true and 0 for false,
    * so queries against them compare with those numbers.
    */
   public static final Property<Boolean> isSelect;
   public static final Property<Boolean> historySelect;
   public static final Property<Boolean> canEdit;
   /**
    * Filled once in the static block and returned as the same shared array by
    * getAllColumnProperties, so callers must not modify its elements.
    */
   public static final IProperty[] ALL_COLUMN_PROPERTIES;

   static {
      id = new Property<>(DB_MapDetail.class, "id");
      name = new Property<>(DB_MapDetail.class, "name");
      title = new Property<>(DB_MapDetail.class, "title");
      vipCount = new Property<>(DB_MapDetail.class, "vipCount");
      type = new Property<>(DB_MapDetail.class, "type");
      maptype = new Property<>(DB_MapDetail.class, "maptype");
      attribution = new Property<>(DB_MapDetail.class, "attribution");
      urltemplate = new Property<>(DB_MapDetail.class, "urltemplate");
      subdomains = new Property<>(DB_MapDetail.class, "subdomains");
      urltemplateRoad = new Property<>(DB_MapDetail.class, "urltemplateRoad");
      subdomainsRoad = new Property<>(DB_MapDetail.class, "subdomainsRoad");
      urltemplateTraffic = new Property<>(DB_MapDetail.class, "urltemplateTraffic");
      subdomainsTraffic = new Property<>(DB_MapDetail.class, "subdomainsTraffic");
      sort = new Property<>(DB_MapDetail.class, "sort");
      projection = new Property<>(DB_MapDetail.class, "projection");
      maxzoom = new Property<>(DB_MapDetail.class, "maxzoom");
      minzoom = new Property<>(DB_MapDetail.class, "minzoom");
      cssFilter = new Property<>(DB_MapDetail.class, "cssFilter");
      status = new Property<>(DB_MapDetail.class, "status");
      isDefault = new Property<>(DB_MapDetail.class, "isDefault");
      imgUrl = new Property<>(DB_MapDetail.class, "imgUrl");
      cdnKey = new Property<>(DB_MapDetail.class, "cdnKey");
      urlTemplateStreet = new Property<>(DB_MapDetail.class, "urlTemplateStreet");
      streetStatus = new Property<>(DB_MapDetail.class, "streetStatus");
      streetKey = new Property<>(DB_MapDetail.class, "streetKey");
      cdnStatus = new Property<>(DB_MapDetail.class, "cdnStatus");
      isSelect = new Property<>(DB_MapDetail.class, "isSelect");
      historySelect = new Property<>(DB_MapDetail.class, "historySelect");
      canEdit = new Property<>(DB_MapDetail.class, "canEdit");
      // Order equals the column order of the CREATE TABLE and the compiled INSERT, with id first
      // and canEdit last.
      ALL_COLUMN_PROPERTIES = new IProperty[]{id, name, title, vipCount, type, maptype, attribution, urltemplate, subdomains, urltemplateRoad, subdomainsRoad, urltemplateTraffic, subdomainsTraffic, sort, projection, maxzoom, minzoom, cssFilter, status, isDefault, imgUrl, cdnKey, urlTemplateStreet, streetStatus, streetKey, cdnStatus, isSelect, historySelect, canEdit};
   }

   public DB_MapDetail_Table(DatabaseDefinition holder) {
      super(holder);
   }

   /**
    * The auto-increment saver lets an insert leave the key to SQLite and then receive the
    * generated value through updateAutoIncrement.
    */
   public final com.raizlabs.android.dbflow.sql.saveable.ModelSaver<DB_MapDetail> createSingleModelSaver() {
      return new AutoIncrementModelSaver<>();
   }

   public final IProperty[] getAllColumnProperties() {
      return ALL_COLUMN_PROPERTIES;
   }

   public final Class<DB_MapDetail> getModelClass() {
      return DB_MapDetail.class;
   }

   /**
    * Resolves a column name to its Property by first wrapping it in backticks when not already
    * quoted, so both name and `name` return the same field. Matching is case-sensitive: "ID" falls
    * through to the exception, as does any unknown name.
    */
   public final Property getProperty(String columnName) {
      String quotedName = QueryBuilder.quoteIfNeeded(columnName);
      switch (quotedName) {
         case "`id`":
            return id;
         case "`name`":
            return name;
         case "`title`":
            return title;
         case "`vipCount`":
            return vipCount;
         case "`type`":
            return type;
         case "`maptype`":
            return maptype;
         case "`attribution`":
            return attribution;
         case "`urltemplate`":
            return urltemplate;
         case "`subdomains`":
            return subdomains;
         case "`urltemplateRoad`":
            return urltemplateRoad;
         case "`subdomainsRoad`":
            return subdomainsRoad;
         case "`urltemplateTraffic`":
            return urltemplateTraffic;
         case "`subdomainsTraffic`":
            return subdomainsTraffic;
         case "`sort`":
            return sort;
         case "`projection`":
            return projection;
         case "`maxzoom`":
            return maxzoom;
         case "`minzoom`":
            return minzoom;
         case "`cssFilter`":
            return cssFilter;
         case "`status`":
            return status;
         case "`isDefault`":
            return isDefault;
         case "`imgUrl`":
            return imgUrl;
         case "`cdnKey`":
            return cdnKey;
         case "`urlTemplateStreet`":
            return urlTemplateStreet;
         case "`streetStatus`":
            return streetStatus;
         case "`streetKey`":
            return streetKey;
         case "`cdnStatus`":
            return cdnStatus;
         case "`isSelect`":
            return isSelect;
         case "`historySelect`":
            return historySelect;
         case "`canEdit`":
            return canEdit;
         default:
            throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
   }

   /**
    * Produces the full column set, id included, by adding id and then reusing bindToInsertValues
    * for the other 28 columns.
    */
   public final void bindToContentValues(ContentValues values, DB_MapDetail detail) {
      values.put("`id`", detail.getId());
      this.bindToInsertValues(values, detail);
   }

   public final void bindToDeleteStatement(DatabaseStatement statement, DB_MapDetail detail) {
      // Index 1 fills the single `?` in getDeleteStatementQuery.
      statement.bindLong(1, (long)detail.getId());
   }

   /**
    * Binds the 28 non-key columns at start+1 through start+28. With start 0 this fills
    * getInsertStatementQuery, whose name is `?` 1; bindToStatement passes 1 after binding id, so
    * name lands on `?` 2 and canEdit on `?` 29 of the compiled query. Null strings are bound as
    * SQL NULL, while int columns never are.
    */
   public final void bindToInsertStatement(DatabaseStatement statement, DB_MapDetail detail, int start) {
      statement.bindStringOrNull(start + 1, detail.getName());
      statement.bindStringOrNull(start + 2, detail.getTitle());
      statement.bindLong(start + 3, (long)detail.getVipCount());
      statement.bindStringOrNull(start + 4, detail.getType());
      statement.bindStringOrNull(start + 5, detail.getMaptype());
      statement.bindStringOrNull(start + 6, detail.getAttribution());
      statement.bindStringOrNull(start + 7, detail.getUrltemplate());
      statement.bindStringOrNull(start + 8, detail.getSubdomains());
      statement.bindStringOrNull(start + 9, detail.getUrltemplateRoad());
      statement.bindStringOrNull(start + 10, detail.getSubdomainsRoad());
      statement.bindStringOrNull(start + 11, detail.getUrltemplateTraffic());
      statement.bindStringOrNull(start + 12, detail.getSubdomainsTraffic());
      statement.bindLong(start + 13, (long)detail.getSort());
      statement.bindStringOrNull(start + 14, detail.getProjection());
      statement.bindLong(start + 15, (long)detail.getMaxzoom());
      statement.bindLong(start + 16, (long)detail.getMinzoom());
      statement.bindStringOrNull(start + 17, detail.getCssFilter());
      statement.bindLong(start + 18, (long)detail.getStatus());
      statement.bindLong(start + 19, (long)detail.getIsDefault());
      statement.bindStringOrNull(start + 20, detail.getImgUrl());
      statement.bindStringOrNull(start + 21, detail.getCdnKey());
      statement.bindStringOrNull(start + 22, detail.getUrlTemplateStreet());
      statement.bindLong(start + 23, (long)detail.getStreetStatus());
      statement.bindStringOrNull(start + 24, detail.getStreetKey());
      statement.bindLong(start + 25, (long)detail.getCdnStatus());
      // Booleans are written as 1 or 0 to match the INTEGER column types.
      statement.bindLong(start + 26, (long)(detail.isSelect() ? 1 : 0));
      statement.bindLong(start + 27, (long)(detail.isHistorySelect() ? 1 : 0));
      statement.bindLong(start + 28, (long)(detail.isCanEdit() ? 1 : 0));
   }

   /**
    * Keys carry backticks exactly as the column names appear in the SQL strings; id is left out so
    * an insert from these values lets SQLite assign the key.
    */
   public final void bindToInsertValues(ContentValues values, DB_MapDetail detail) {
      values.put("`name`", detail.getName());
      values.put("`title`", detail.getTitle());
      values.put("`vipCount`", detail.getVipCount());
      values.put("`type`", detail.getType());
      values.put("`maptype`", detail.getMaptype());
      values.put("`attribution`", detail.getAttribution());
      values.put("`urltemplate`", detail.getUrltemplate());
      values.put("`subdomains`", detail.getSubdomains());
      values.put("`urltemplateRoad`", detail.getUrltemplateRoad());
      values.put("`subdomainsRoad`", detail.getSubdomainsRoad());
      values.put("`urltemplateTraffic`", detail.getUrltemplateTraffic());
      values.put("`subdomainsTraffic`", detail.getSubdomainsTraffic());
      values.put("`sort`", detail.getSort());
      values.put("`projection`", detail.getProjection());
      values.put("`maxzoom`", detail.getMaxzoom());
      values.put("`minzoom`", detail.getMinzoom());
      values.put("`cssFilter`", detail.getCssFilter());
      values.put("`status`", detail.getStatus());
      values.put("`isDefault`", detail.getIsDefault());
      values.put("`imgUrl`", detail.getImgUrl());
      values.put("`cdnKey`", detail.getCdnKey());
      values.put("`urlTemplateStreet`", detail.getUrlTemplateStreet());
      values.put("`streetStatus`", detail.getStreetStatus());
      values.put("`streetKey`", detail.getStreetKey());
      values.put("`cdnStatus`", detail.getCdnStatus());
      values.put("`isSelect`", detail.isSelect() ? 1 : 0);
      values.put("`historySelect`", detail.isHistorySelect() ? 1 : 0);
      values.put("`canEdit`", detail.isCanEdit() ? 1 : 0);
   }

   /**
    * Pairs with getCompiledStatementQuery: id takes `?` 1 and the other columns shift up by one.
    */
   public final void bindToStatement(DatabaseStatement statement, DB_MapDetail detail) {
      statement.bindLong(1, (long)detail.getId());
      this.bindToInsertStatement(statement, detail, 1);
   }

   /**
    * Fills all 30 placeholders of getUpdateStatementQuery. `?` 1 is the SET of id, 2 to 29 follow
    * the column order, and 30 is the WHERE id. Both ids come from the same getter, so the row
    * keeps its key; for id 7 the statement rewrites row 7 in place.
    */
   public final void bindToUpdateStatement(DatabaseStatement statement, DB_MapDetail detail) {
      statement.bindLong(1, (long)detail.getId());
      statement.bindStringOrNull(2, detail.getName());
      statement.bindStringOrNull(3, detail.getTitle());
      statement.bindLong(4, (long)detail.getVipCount());
      statement.bindStringOrNull(5, detail.getType());
      statement.bindStringOrNull(6, detail.getMaptype());
      statement.bindStringOrNull(7, detail.getAttribution());
      statement.bindStringOrNull(8, detail.getUrltemplate());
      statement.bindStringOrNull(9, detail.getSubdomains());
      statement.bindStringOrNull(10, detail.getUrltemplateRoad());
      statement.bindStringOrNull(11, detail.getSubdomainsRoad());
      statement.bindStringOrNull(12, detail.getUrltemplateTraffic());
      statement.bindStringOrNull(13, detail.getSubdomainsTraffic());
      statement.bindLong(14, (long)detail.getSort());
      statement.bindStringOrNull(15, detail.getProjection());
      statement.bindLong(16, (long)detail.getMaxzoom());
      statement.bindLong(17, (long)detail.getMinzoom());
      statement.bindStringOrNull(18, detail.getCssFilter());
      statement.bindLong(19, (long)detail.getStatus());
      statement.bindLong(20, (long)detail.getIsDefault());
      statement.bindStringOrNull(21, detail.getImgUrl());
      statement.bindStringOrNull(22, detail.getCdnKey());
      statement.bindStringOrNull(23, detail.getUrlTemplateStreet());
      statement.bindLong(24, (long)detail.getStreetStatus());
      statement.bindStringOrNull(25, detail.getStreetKey());
      statement.bindLong(26, (long)detail.getCdnStatus());
      statement.bindLong(27, (long)(detail.isSelect() ? 1 : 0));
      statement.bindLong(28, (long)(detail.isHistorySelect() ? 1 : 0));
      statement.bindLong(29, (long)(detail.isCanEdit() ? 1 : 0));
      statement.bindLong(30, (long)detail.getId());
   }

   public final boolean exists(DB_MapDetail detail, DatabaseWrapper wrapper) {
      // An id of zero or below returns false without touching the database, so an object that has
      // never been saved counts as new; otherwise a COUNT query on its id decides.
      return detail.getId() > 0 && com.raizlabs.android.dbflow.sql.language.SQLite.selectCountOf().from(DB_MapDetail.class).where(this.getPrimaryConditionClause(detail)).hasData(wrapper);
   }

   public final Number getAutoIncrementingId(DB_MapDetail detail) {
      // Boxes the int key for the adapter's generic Number contract.
      return Integer.valueOf(detail.getId());
   }

   public final String getAutoIncrementingColumnName() {
      // Returned unquoted, unlike the names used in the SQL strings and ContentValues.
      return "id";
   }

   public final String getCompiledStatementQuery() {
      // 29 placeholders including id, used when the object already carries a key value to write.
      return "INSERT INTO `DB_MapDetail`(`id`,`name`,`title`,`vipCount`,`type`,`maptype`,`attribution`,`urltemplate`,`subdomains`,`urltemplateRoad`,`subdomainsRoad`,`urltemplateTraffic`,`subdomainsTraffic`,`sort`,`projection`,`maxzoom`,`minzoom`,`cssFilter`,`status`,`isDefault`,`imgUrl`,`cdnKey`,`urlTemplateStreet`,`streetStatus`,`streetKey`,`cdnStatus`,`isSelect`,`historySelect`,`canEdit`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
   }

   public final String getCreationQuery() {
      // IF NOT EXISTS makes repeated calls a no-op, which also means an existing table keeps its
      // old layout when columns change here.
      return "CREATE TABLE IF NOT EXISTS `DB_MapDetail`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `title` TEXT, `vipCount` INTEGER, `type` TEXT, `maptype` TEXT, `attribution` TEXT, `urltemplate` TEXT, `subdomains` TEXT, `urltemplateRoad` TEXT, `subdomainsRoad` TEXT, `urltemplateTraffic` TEXT, `subdomainsTraffic` TEXT, `sort` INTEGER, `projection` TEXT, `maxzoom` INTEGER, `minzoom` INTEGER, `cssFilter` TEXT, `status` INTEGER, `isDefault` INTEGER, `imgUrl` TEXT, `cdnKey` TEXT, `urlTemplateStreet` TEXT, `streetStatus` INTEGER, `streetKey` TEXT, `cdnStatus` INTEGER, `isSelect` INTEGER, `historySelect` INTEGER, `canEdit` INTEGER)";
   }

   public final String getDeleteStatementQuery() {
      return "DELETE FROM `DB_MapDetail` WHERE `id`=?";
   }

   public final String getInsertStatementQuery() {
      // 28 placeholders with id omitted, so SQLite's AUTOINCREMENT picks the key; filled by
      // bindToInsertStatement with start 0.
      return "INSERT INTO `DB_MapDetail`(`name`,`title`,`vipCount`,`type`,`maptype`,`attribution`,`urltemplate`,`subdomains`,`urltemplateRoad`,`subdomainsRoad`,`urltemplateTraffic`,`subdomainsTraffic`,`sort`,`projection`,`maxzoom`,`minzoom`,`cssFilter`,`status`,`isDefault`,`imgUrl`,`cdnKey`,`urlTemplateStreet`,`streetStatus`,`streetKey`,`cdnStatus`,`isSelect`,`historySelect`,`canEdit`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
   }

   public final OperatorGroup getPrimaryConditionClause(DB_MapDetail detail) {
      // A single `id = value` condition; for an object with id 7 it matches only row 7.
      OperatorGroup group = OperatorGroup.clause();
      group.and(id.eq(detail.getId()));
      return group;
   }

   public final String getTableName() {
      // Quoted with backticks in the same style as the column names.
      return "`DB_MapDetail`";
   }

   public final String getUpdateStatementQuery() {
      return "UPDATE `DB_MapDetail` SET `id`=?,`name`=?,`title`=?,`vipCount`=?,`type`=?,`maptype`=?,`attribution`=?,`urltemplate`=?,`subdomains`=?,`urltemplateRoad`=?,`subdomainsRoad`=?,`urltemplateTraffic`=?,`subdomainsTraffic`=?,`sort`=?,`projection`=?,`maxzoom`=?,`minzoom`=?,`cssFilter`=?,`status`=?,`isDefault`=?,`imgUrl`=?,`cdnKey`=?,`urlTemplateStreet`=?,`streetStatus`=?,`streetKey`=?,`cdnStatus`=?,`isSelect`=?,`historySelect`=?,`canEdit`=? WHERE `id`=?";
   }

   public final void loadFromCursor(FlowCursor cursor, DB_MapDetail detail) {
      // getIntOrDefault yields 0 and getStringOrDefault yields null when a column is absent from
      // the cursor or NULL, so a partial projection leaves the other fields at those values.
      detail.setId(cursor.getIntOrDefault("id"));
      detail.setName(cursor.getStringOrDefault("name"));
      detail.setTitle(cursor.getStringOrDefault("title"));
      detail.setVipCount(cursor.getIntOrDefault("vipCount"));
      detail.setType(cursor.getStringOrDefault("type"));
      detail.setMaptype(cursor.getStringOrDefault("maptype"));
      detail.setAttribution(cursor.getStringOrDefault("attribution"));
      detail.setUrltemplate(cursor.getStringOrDefault("urltemplate"));
      detail.setSubdomains(cursor.getStringOrDefault("subdomains"));
      detail.setUrltemplateRoad(cursor.getStringOrDefault("urltemplateRoad"));
      detail.setSubdomainsRoad(cursor.getStringOrDefault("subdomainsRoad"));
      detail.setUrltemplateTraffic(cursor.getStringOrDefault("urltemplateTraffic"));
      detail.setSubdomainsTraffic(cursor.getStringOrDefault("subdomainsTraffic"));
      detail.setSort(cursor.getIntOrDefault("sort"));
      detail.setProjection(cursor.getStringOrDefault("projection"));
      detail.setMaxzoom(cursor.getIntOrDefault("maxzoom"));
      detail.setMinzoom(cursor.getIntOrDefault("minzoom"));
      detail.setCssFilter(cursor.getStringOrDefault("cssFilter"));
      detail.setStatus(cursor.getIntOrDefault("status"));
      detail.setIsDefault(cursor.getIntOrDefault("isDefault"));
      detail.setImgUrl(cursor.getStringOrDefault("imgUrl"));
      detail.setCdnKey(cursor.getStringOrDefault("cdnKey"));
      detail.setUrlTemplateStreet(cursor.getStringOrDefault("urlTemplateStreet"));
      detail.setStreetStatus(cursor.getIntOrDefault("streetStatus"));
      detail.setStreetKey(cursor.getStringOrDefault("streetKey"));
      detail.setCdnStatus(cursor.getIntOrDefault("cdnStatus"));
      // Boolean columns fall back to false when absent or NULL
      int columnIndex = cursor.getColumnIndex("isSelect");
      boolean flag;
      if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
         flag = cursor.getBoolean(columnIndex);
      } else {
         flag = false;
      }

      detail.setSelect(flag);
      columnIndex = cursor.getColumnIndex("historySelect");
      if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
         flag = cursor.getBoolean(columnIndex);
      } else {
         flag = false;
      }

      detail.setHistorySelect(flag);
      columnIndex = cursor.getColumnIndex("canEdit");
      if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
         flag = cursor.getBoolean(columnIndex);
      } else {
         flag = false;
      }

      detail.setCanEdit(flag);
   }

   public final DB_MapDetail newInstance() {
      // Blank instance that the adapter fills with loadFromCursor when reading rows.
      return new DB_MapDetail();
   }

   @Override
   public final void updateAutoIncrement(DB_MapDetail detail, Number number) {
      // The generated row id is narrowed to int to fit the model's id field.
      detail.setId(number.intValue());
   }
}
