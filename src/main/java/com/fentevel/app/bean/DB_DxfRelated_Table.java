/*
 * Maps DB_DxfRelated objects to and from rows of the DB_DxfRelated SQLite table through DBFlow's
 * ModelAdapter. The static Property fields name the eight columns for typed queries, and
 * getCreationQuery builds the table. loadFromCursor turns a row into a model, and the bind methods
 * write a model into prepared statements or ContentValues in exactly the column order of the SQL
 * strings. id is an AUTOINCREMENT key: the insert query leaves it out, updateAutoIncrement stores
 * the assigned value back, and update, delete, exists and getPrimaryConditionClause all match on
 * it alone.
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

public final class DB_DxfRelated_Table extends ModelAdapter<DB_DxfRelated> {
    public static final Property<Integer> id = new Property<Integer>(DB_DxfRelated.class, "id");

    public static final Property<String> title = new Property<String>(DB_DxfRelated.class, "title");

    public static final Property<String> coordinateType = new Property<String>(DB_DxfRelated.class, "coordinateType");

    public static final Property<Double> centerLng = new Property<Double>(DB_DxfRelated.class, "centerLng");

    public static final Property<String> relatetionPointId = new Property<String>(DB_DxfRelated.class, "relatetionPointId");

    public static final Property<Double> relateXValue = new Property<Double>(DB_DxfRelated.class, "relateXValue");

    public static final Property<Double> relateYValue = new Property<Double>(DB_DxfRelated.class, "relateYValue");

    public static final Property<Boolean> isSelect = new Property<Boolean>(DB_DxfRelated.class, "isSelect");

    /**
     * Column order follows getCreationQuery, with id first and isSelect last.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, title, coordinateType, centerLng, relatetionPointId, relateXValue, relateYValue, isSelect};

    public DB_DxfRelated_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final com.raizlabs.android.dbflow.sql.saveable.ModelSaver<DB_DxfRelated> createSingleModelSaver() {
        // AutoIncrementModelSaver lets a model with id 0 be inserted without an id, so SQLite
        // assigns the next key.
        return new AutoIncrementModelSaver<>();
    }

    
    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final String getCreationQuery() {
        // title, coordinateType and relatetionPointId are TEXT, and isSelect is kept as INTEGER 1
        // or 0. IF NOT EXISTS leaves an existing table untouched.
        return "CREATE TABLE IF NOT EXISTS `DB_DxfRelated`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT, `coordinateType` TEXT, `centerLng` REAL, `relatetionPointId` TEXT, `relateXValue` REAL, `relateYValue` REAL, `isSelect` INTEGER)";
    }

    @Override
    public final Class<DB_DxfRelated> getModelClass() {
        return DB_DxfRelated.class;
    }

    @Override
    public final String getTableName() {
        return "`DB_DxfRelated`";
    }
    @Override
    public final void loadFromCursor(FlowCursor cursor, DB_DxfRelated model) {
        // Missing or NULL columns fall back to 0, 0.0 or null through the *OrDefault reads, so a
        // cursor selecting only some columns still loads.
        model.id = cursor.getIntOrDefault("id");
        model.setTitle(cursor.getStringOrDefault("title"));
        model.setCoordinateType(cursor.getStringOrDefault("coordinateType"));
        model.setCenterLng(cursor.getDoubleOrDefault("centerLng"));
        model.setRelatetionPointId(cursor.getStringOrDefault("relatetionPointId"));
        model.setRelateXValue(cursor.getDoubleOrDefault("relateXValue"));
        model.setRelateYValue(cursor.getDoubleOrDefault("relateYValue"));
        // Handled separately because the flag is a boolean: a column index of -1 (not in the
        // cursor) and a NULL cell both give false.
        int index_isSelect= cursor.getColumnIndex("isSelect");
        if(index_isSelect != -1 && !cursor.isNull(index_isSelect)) {
            model.setSelect(cursor.getBoolean(index_isSelect));
        } else {
            model.setSelect(false);
        }
    }

    @Override
    public final Property getProperty(String columnName) {
        // quoteIfNeeded adds backticks to a bare name, so "title" and "`title`" resolve alike;
        // names outside this table throw IllegalArgumentException.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`id`":{
                return id;
            }

            case "`title`":{
                return title;
            }

            case "`coordinateType`":{
                return coordinateType;
            }

            case "`centerLng`":{
                return centerLng;
            }

            case "`relatetionPointId`":{
                return relatetionPointId;
            }

            case "`relateXValue`":{
                return relateXValue;
            }

            case "`relateYValue`":{
                return relateYValue;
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
    public final Number getAutoIncrementingId(DB_DxfRelated model) {
        // Gives the saver model.id so it can tell whether the model already has a key.
        return model.id;
    }

    @Override
    public final void updateAutoIncrement(DB_DxfRelated model, Number id) {
        // Receives the row id produced by the insert and narrows it to int for the model's id.
        model.id = id.intValue();
    }

    @Override
    public final String getInsertStatementQuery() {
        // Seven placeholders and no id; bindToInsertStatement with start 0 fills positions 1
        // through 7.
        return "INSERT INTO `DB_DxfRelated`(`title`,`coordinateType`,`centerLng`,`relatetionPointId`,`relateXValue`,`relateYValue`,`isSelect`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Eight placeholders with id first. bindToStatement binds id at 1 and passes start 1,
        // which moves title to 2 and isSelect to 8.
        return "INSERT INTO `DB_DxfRelated`(`id`,`title`,`coordinateType`,`centerLng`,`relatetionPointId`,`relateXValue`,`relateYValue`,`isSelect`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Nine placeholders: id, then the seven data columns, then the WHERE id at 9.
        return "UPDATE `DB_DxfRelated` SET `id`=?,`title`=?,`coordinateType`=?,`centerLng`=?,`relatetionPointId`=?,`relateXValue`=?,`relateYValue`=?,`isSelect`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return  "DELETE FROM `DB_DxfRelated` WHERE `id`=?";
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, DB_DxfRelated model, int start) {
        // start shifts every position; with start 1, coordinateType goes to 3 and relateYValue to
        // 8. The three string columns use bindStringOrNull, so a null value binds as SQL NULL.
        statement.bindStringOrNull(start + 1, model.getTitle());
        statement.bindStringOrNull(start + 2, model.getCoordinateType());
        statement.bindDouble(start + 3, model.getCenterLng());
        statement.bindStringOrNull(start + 4, model.getRelatetionPointId());
        statement.bindDouble(start + 5, model.getRelateXValue());
        statement.bindDouble(start + 6, model.getRelateYValue());
        statement.bindLong(start + 7, model.isSelect() ? 1L : 0L);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, DB_DxfRelated model) {
        // id fills both the SET id at 1 and the WHERE id at 9, so the key is rewritten with its
        // own value.
        statement.bindLong(1, model.id);
        statement.bindStringOrNull(2, model.getTitle());
        statement.bindStringOrNull(3, model.getCoordinateType());
        statement.bindDouble(4, model.getCenterLng());
        statement.bindStringOrNull(5, model.getRelatetionPointId());
        statement.bindDouble(6, model.getRelateXValue());
        statement.bindDouble(7, model.getRelateYValue());
        statement.bindLong(8, model.isSelect() ? 1L : 0L);
        statement.bindLong(9, model.id);
    }

    @Override
    public final void bindToContentValues(ContentValues values, DB_DxfRelated model) {
        // Adds the key column and then reuses bindToInsertValues for the rest, so both paths write
        // the same data columns.
        values.put("`id`", model.id);
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, DB_DxfRelated model) {
        statement.bindLong(1, model.id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToInsertValues(ContentValues values, DB_DxfRelated model) {
        
        // Keys are backtick-quoted like the SQL. isSelect is put as int 1 or 0 to match the
        // INTEGER column.
        values.put("`title`", model.getTitle());
        values.put("`coordinateType`", model.getCoordinateType());
        values.put("`centerLng`", model.getCenterLng());
        values.put("`relatetionPointId`", model.getRelatetionPointId());
        values.put("`relateXValue`", model.getRelateXValue());
        values.put("`relateYValue`", model.getRelateYValue());
        values.put("`isSelect`", model.isSelect() ? 1 : 0);
    }

    @Override
    public final boolean exists(DB_DxfRelated model, DatabaseWrapper wrapper) {
        // && short-circuits: with id 0 or less no query runs and the result is false; otherwise a
        // COUNT on id = model.id decides.
        return model.id > 0 && com.raizlabs.android.dbflow.sql.language.SQLite.selectCountOf().from(DB_DxfRelated.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(DB_DxfRelated model) {
        OperatorGroup clause = OperatorGroup.clause();
        // The primary key is id only, so one equality is the whole clause.
        clause.and(id.eq(model.id));
        return clause;
    }

    @Override
    public final DB_DxfRelated newInstance() {
        // Fresh model for the adapter to fill, for example through loadFromCursor.
        return new DB_DxfRelated();
    }
}
