/*
 * DBFlow ModelAdapter that binds DB_CollectionIcon fields to a three-column table. Rows are read
 * in loadFromCursor. Writes go through the bind methods, and each of them routes to
 * bindToInsertStatement or bindToInsertValues, so the column order id, iconUrl, iconName is kept
 * in one place. Update and delete find the row by id, and exists runs a count query with the same
 * id clause.
 */
package com.fentevel.app.bean;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Maps DB_CollectionIcon to its table. id is the server's icon id (rows are found by a
 * collection's collectTypeId), so it is a plain primary key that every insert writes; an icon
 * that comes again replaces its row.
 */
public final class DB_CollectionIcon_Table extends ModelAdapter<DB_CollectionIcon> {
    /**
     * Typed column references for queries; each name must match a column in the creation query.
     */
    public static final Property<Integer> id = new Property<Integer>(DB_CollectionIcon.class, "id");

    public static final Property<String> iconUrl = new Property<String>(DB_CollectionIcon.class, "iconUrl");

    public static final Property<String> iconName = new Property<String>(DB_CollectionIcon.class, "iconName");

    /**
     * Listed in the same order as the columns of the creation and insert queries.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, iconUrl, iconName};

    public DB_CollectionIcon_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<DB_CollectionIcon> getModelClass() {
        return DB_CollectionIcon.class;
    }

    @Override
    public final String getTableName() {
        // The backticks quote the name in the generated SQL.
        return "`DB_CollectionIcon`";
    }

    @Override
    public final DB_CollectionIcon newInstance() {
        return new DB_CollectionIcon();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `DB_CollectionIcon`(`id` INTEGER PRIMARY KEY, `iconUrl` TEXT, `iconName` TEXT)";
    }

    @Override
    public final Property getProperty(String columnName) {
        // quoteIfNeeded lets callers pass id or `id`; both match the quoted case labels.
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`id`":
                return id;
            case "`iconUrl`":
                return iconUrl;
            case "`iconName`":
                return iconName;
            default:
                // An unknown name throws instead of returning null.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, DB_CollectionIcon model) {
        // id is set directly, because the model has only a getter for it and the field is
        // package-private.
        model.id = cursor.getIntOrDefault("id");
        model.setIconUrl(cursor.getStringOrDefault("iconUrl"));
        model.setIconName(cursor.getStringOrDefault("iconName"));
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT OR REPLACE INTO `DB_CollectionIcon`(`id`,`iconUrl`,`iconName`) VALUES (?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Compiled saves use the same insert-or-replace SQL as plain inserts.
        return getInsertStatementQuery();
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Four placeholders: three SET values, then the WHERE id.
        return "UPDATE `DB_CollectionIcon` SET `id`=?,`iconUrl`=?,`iconName`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `DB_CollectionIcon` WHERE `id`=?";
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, DB_CollectionIcon model, int start) {
        // start offsets the placeholders. With start 0 they are 1, 2 and 3, which fits both the
        // insert query and the first three placeholders of the update.
        statement.bindLong(start + 1, model.id);
        statement.bindStringOrNull(start + 2, model.getIconUrl());
        statement.bindStringOrNull(start + 3, model.getIconName());
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, DB_CollectionIcon model) {
        bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, DB_CollectionIcon model) {
        bindToInsertStatement(statement, model, 0);
        // Fills placeholder 4, the WHERE id. For a model with id 7 both position 1 and position 4
        // get 7, so an update never moves a row to another id.
        statement.bindLong(4, model.id);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, DB_CollectionIcon model) {
        // The delete query has a single placeholder, the id.
        statement.bindLong(1, model.id);
    }

    @Override
    public final void bindToInsertValues(ContentValues values, DB_CollectionIcon model) {
        // The keys are the backtick-quoted column names, the same ones used in the queries.
        values.put("`id`", model.id);
        values.put("`iconUrl`", model.getIconUrl());
        values.put("`iconName`", model.getIconName());
    }

    @Override
    public final void bindToContentValues(ContentValues values, DB_CollectionIcon model) {
        bindToInsertValues(values, model);
    }

    @Override
    public final boolean exists(DB_CollectionIcon model, DatabaseWrapper wrapper) {
        // Counts the rows that match getPrimaryConditionClause and reports whether there are any.
        return SQLite.selectCountOf().from(DB_CollectionIcon.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(DB_CollectionIcon model) {
        OperatorGroup clause = OperatorGroup.clause();
        // The clause uses id alone, matching the one-column primary key.
        clause.and(id.eq(model.id));
        return clause;
    }
}
