/*
 * Maps DB_DxfRelatedPosition objects to and from rows of the DB_DxfRelatedPosition SQLite table
 * through DBFlow's ModelAdapter. The static Property fields name its nine columns for typed
 * queries, and getCreationQuery defines the table. loadFromCursor fills a model from a row, and
 * the bind methods copy a model into statements or ContentValues in the same column order as the
 * SQL strings. The id column is an AUTOINCREMENT key: the plain insert query leaves it out, and
 * updateAutoIncrement writes the assigned value back onto the model. Update, delete, exists and
 * getPrimaryConditionClause all match on id alone.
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

public final class DB_DxfRelatedPosition_Table extends ModelAdapter<DB_DxfRelatedPosition> {
    public static final Property<Integer> id = new Property<Integer>(DB_DxfRelatedPosition.class, "id");

    public static final Property<String> title = new Property<String>(DB_DxfRelatedPosition.class, "title");

    public static final Property<Double> lat = new Property<Double>(DB_DxfRelatedPosition.class, "lat");

    public static final Property<Double> lon = new Property<Double>(DB_DxfRelatedPosition.class, "lon");

    public static final Property<Double> hight = new Property<Double>(DB_DxfRelatedPosition.class, "hight");

    public static final Property<Boolean> isGcj02 = new Property<Boolean>(DB_DxfRelatedPosition.class, "isGcj02");

    public static final Property<Double> cad_x = new Property<Double>(DB_DxfRelatedPosition.class, "cad_x");

    public static final Property<Double> cad_y = new Property<Double>(DB_DxfRelatedPosition.class, "cad_y");

    public static final Property<Boolean> isSelect = new Property<Boolean>(DB_DxfRelatedPosition.class, "isSelect");

    /**
     * Same order as the columns in getCreationQuery and the compiled insert, from id first to
     * isSelect last.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, title, lat, lon, hight, isGcj02, cad_x, cad_y, isSelect};

    public DB_DxfRelatedPosition_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final com.raizlabs.android.dbflow.sql.saveable.ModelSaver<DB_DxfRelatedPosition> createSingleModelSaver() {
        // Treats id as an auto-increment key, so a new model with id 0 gets its id from SQLite
        // instead of being inserted with 0.
        return new AutoIncrementModelSaver<>();
    }

    
    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS makes this a no-op on an existing table. Booleans are stored as INTEGER
        // 1/0 and coordinates as REAL, which matches how the bind methods write them.
        return "CREATE TABLE IF NOT EXISTS `DB_DxfRelatedPosition`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT, `lat` REAL, `lon` REAL, `hight` REAL, `isGcj02` INTEGER, `cad_x` REAL, `cad_y` REAL, `isSelect` INTEGER)";
    }

    @Override
    public final Class<DB_DxfRelatedPosition> getModelClass() {
        return DB_DxfRelatedPosition.class;
    }

    @Override
    public final String getTableName() {
        return "`DB_DxfRelatedPosition`";
    }
    @Override
    public final void loadFromCursor(FlowCursor cursor, DB_DxfRelatedPosition model) {
        // The *OrDefault reads return the type's default (0, 0.0 or null) when the column is
        // missing from the cursor or holds NULL, so a partial projection still yields a model.
        model.id = cursor.getIntOrDefault("id");
        model.setTitle(cursor.getStringOrDefault("title"));
        model.setLat(cursor.getDoubleOrDefault("lat"));
        model.setLon(cursor.getDoubleOrDefault("lon"));
        model.setHight(cursor.getDoubleOrDefault("hight"));
        // Booleans are read by hand. An index of -1 means the cursor's projection lacks the
        // column, and either that or a NULL value leaves the flag false instead of failing.
        int index_isGcj02= cursor.getColumnIndex("isGcj02");
        if(index_isGcj02 != -1 && !cursor.isNull(index_isGcj02)) {
            model.setGcj02(cursor.getBoolean(index_isGcj02));
        } else {
            model.setGcj02(false);
        }
        model.setCad_x(cursor.getDoubleOrDefault("cad_x"));
        model.setCad_y(cursor.getDoubleOrDefault("cad_y"));
        int index_isSelect= cursor.getColumnIndex("isSelect");
        if(index_isSelect != -1 && !cursor.isNull(index_isSelect)) {
            model.setSelect(cursor.getBoolean(index_isSelect));
        } else {
            model.setSelect(false);
        }
    }

    @Override
    public final Property getProperty(String columnName) {
        // Wraps a bare name in backticks, so "lat" and "`lat`" both reach the cases below; any
        // other name, including a column of another table, throws.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`id`":{
                return id;
            }

            case "`title`":{
                return title;
            }

            case "`lat`":{
                return lat;
            }

            case "`lon`":{
                return lon;
            }

            case "`hight`":{
                return hight;
            }

            case "`isGcj02`":{
                return isGcj02;
            }

            case "`cad_x`":{
                return cad_x;
            }

            case "`cad_y`":{
                return cad_y;
            }

            case "`isSelect`":{
                return isSelect;
            }

            default:
            throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final Number getAutoIncrementingId(DB_DxfRelatedPosition model) {
        // Hands model.id to the saver so it can tell a model that already has a key from a new
        // one.
        return model.id;
    }

    @Override
    public final void updateAutoIncrement(DB_DxfRelatedPosition model, Number id) {
        // Stores the row id SQLite assigned on insert, so later updates and deletes target that
        // row.
        model.id = id.intValue();
    }

    @Override
    public final String getInsertStatementQuery() {
        // Omits id so SQLite's AUTOINCREMENT picks it. The eight placeholders are filled by
        // bindToInsertStatement with start 0, at positions 1 to 8.
        return "INSERT INTO `DB_DxfRelatedPosition`(`title`,`lat`,`lon`,`hight`,`isGcj02`,`cad_x`,`cad_y`,`isSelect`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Same insert with id first. The nine placeholders are filled by bindToStatement, which
        // binds id at 1 and then calls bindToInsertStatement with start 1, so title lands at 2 and
        // isSelect at 9.
        return "INSERT INTO `DB_DxfRelatedPosition`(`id`,`title`,`lat`,`lon`,`hight`,`isGcj02`,`cad_x`,`cad_y`,`isSelect`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Ten placeholders: nine SET values plus the WHERE id, which is why bindToUpdateStatement
        // binds model.id at both 1 and 10.
        return "UPDATE `DB_DxfRelatedPosition` SET `id`=?,`title`=?,`lat`=?,`lon`=?,`hight`=?,`isGcj02`=?,`cad_x`=?,`cad_y`=?,`isSelect`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return  "DELETE FROM `DB_DxfRelatedPosition` WHERE `id`=?";
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, DB_DxfRelatedPosition model, int start) {
        // Positions are offset by start. Start 0 fills the eight-placeholder insert, and start 1
        // shifts every column one place right to leave position 1 for id. Flags become 1L or 0L to
        // match the INTEGER columns.
        statement.bindStringOrNull(start + 1, model.getTitle());
        statement.bindDouble(start + 2, model.getLat());
        statement.bindDouble(start + 3, model.getLon());
        statement.bindDouble(start + 4, model.getHight());
        statement.bindLong(start + 5, model.isGcj02() ? 1L : 0L);
        statement.bindDouble(start + 6, model.getCad_x());
        statement.bindDouble(start + 7, model.getCad_y());
        statement.bindLong(start + 8, model.isSelect() ? 1L : 0L);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, DB_DxfRelatedPosition model) {
        // Writing id back into itself keeps the SET list complete without changing the key;
        // position 10 is the WHERE id.
        statement.bindLong(1, model.id);
        statement.bindStringOrNull(2, model.getTitle());
        statement.bindDouble(3, model.getLat());
        statement.bindDouble(4, model.getLon());
        statement.bindDouble(5, model.getHight());
        statement.bindLong(6, model.isGcj02() ? 1L : 0L);
        statement.bindDouble(7, model.getCad_x());
        statement.bindDouble(8, model.getCad_y());
        statement.bindLong(9, model.isSelect() ? 1L : 0L);
        statement.bindLong(10, model.id);
    }

    @Override
    public final void bindToContentValues(ContentValues values, DB_DxfRelatedPosition model) {
        // Same values as an insert plus the id key; keys carry backticks like the SQL strings.
        values.put("`id`", model.id);
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, DB_DxfRelatedPosition model) {
        statement.bindLong(1, model.id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToInsertValues(ContentValues values, DB_DxfRelatedPosition model) {
        
        // A null title is stored as NULL. Booleans go in as int 1 or 0, the form loadFromCursor
        // reads back through getBoolean.
        values.put("`title`", model.getTitle());
        values.put("`lat`", model.getLat());
        values.put("`lon`", model.getLon());
        values.put("`hight`", model.getHight());
        values.put("`isGcj02`", model.isGcj02() ? 1 : 0);
        values.put("`cad_x`", model.getCad_x());
        values.put("`cad_y`", model.getCad_y());
        values.put("`isSelect`", model.isSelect() ? 1 : 0);
    }

    @Override
    public final boolean exists(DB_DxfRelatedPosition model, DatabaseWrapper wrapper) {
        // A non-positive id means no saved row can match, so the count query is skipped and false
        // is returned; otherwise it counts rows whose id equals model.id.
        return model.id > 0 && com.raizlabs.android.dbflow.sql.language.SQLite.selectCountOf().from(DB_DxfRelatedPosition.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(DB_DxfRelatedPosition model) {
        // The whole primary key is the id column, so this single equality picks at most one row.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.id));
        return clause;
    }

    @Override
    public final DB_DxfRelatedPosition newInstance() {
        // No-argument construction gives the adapter an empty model to fill from a row.
        return new DB_DxfRelatedPosition();
    }
}
