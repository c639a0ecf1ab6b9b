/*
 * Maps DB_LableIcon objects to and from the DB_LableIcon SQLite table through DBFlow's
 * ModelAdapter hooks. The table has an auto-increment integer id and an iconUrl text column.
 * Inserts leave id out so SQLite assigns it, and updateAutoIncrement then writes the new key back
 * onto the model. Update, delete and exists checks all match rows by id alone. Each binding method
 * must place values in the same order as the placeholders of the SQL string it is paired with.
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
public final class DB_LableIcon_Table extends ModelAdapter<DB_LableIcon> {

  /**
   * Primary key column; exists treats any value of 0 or less as a model that was never saved.
   */
  public static final Property<Integer> id = new Property<Integer>(DB_LableIcon.class, "id");

  public static final Property<String> iconUrl = new Property<String>(DB_LableIcon.class, "iconUrl");

  /**
   * Lists the columns in the same order as getCreationQuery, id first and then iconUrl.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,iconUrl};

  public DB_LableIcon_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<DB_LableIcon> getModelClass() {
    return DB_LableIcon.class;
  }

  @Override
  public final String getTableName() {
    return "`DB_LableIcon`";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `DB_LableIcon`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `iconUrl` TEXT)";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DB_LableIcon model, int start) {
    // The position is offset by start. With 0 the URL fills the single placeholder of
    // getInsertStatementQuery. With 1 it fills the second placeholder of
    // getCompiledStatementQuery, after the id.
    statement.bindStringOrNull(start + 1, model.getIconUrl());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, DB_LableIcon model) {
    values.put("`iconUrl`", model.getIconUrl());
  }

  @Override
  public final void bindToContentValues(ContentValues values, DB_LableIcon model) {
    // Adds id on top of the insert values, so this variant carries the key while
    // bindToInsertValues does not.
    values.put("`id`", model.id);

    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, DB_LableIcon model) {
    statement.bindLong(1, model.id);

    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, DB_LableIcon model) {
    // Positions 1 and 2 fill the SET list and position 3 fills the WHERE clause of
    // getUpdateStatementQuery, so id is bound twice.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.getIconUrl());
    statement.bindLong(3, model.id);
  }

  @Override
  public final void updateAutoIncrement(DB_LableIcon model, Number id) {
    // intValue keeps only the low 32 bits, so a row id above Integer.MAX_VALUE would not come back
    // unchanged.
    model.id = id.intValue();
  }

  @Override
  public final Number getAutoIncrementingId(DB_LableIcon model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, DB_LableIcon model) {
    model.id = cursor.getIntOrDefault("id");
    model.setIconUrl(cursor.getStringOrDefault("iconUrl"));
  }

  @Override
  public final boolean exists(DB_LableIcon model, DatabaseWrapper databaseWrapper) {
    // The id check short-circuits, so a model with id 0 returns false without running the count
    // query.
    return model.id > 0 && com.raizlabs.android.dbflow.sql.language.SQLite.selectCountOf().from(DB_LableIcon.class).where(getPrimaryConditionClause(model)).hasData(databaseWrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(DB_LableIcon model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final Property getProperty(String name) {
    // Quoting first lets both id and `id` match the backticked case labels; any other name throws.
    name = QueryBuilder.quoteIfNeeded(name);
    switch (name) {
      case "`id`": {
        return id;
      }
      case "`iconUrl`": {
        return iconUrl;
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
    // Names iconUrl only, leaving id for SQLite to assign.
    return "INSERT INTO `DB_LableIcon`(`iconUrl`) VALUES (?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Names both columns and pairs with bindToStatement, which binds id at position 1.
    return "INSERT INTO `DB_LableIcon`(`id`,`iconUrl`) VALUES (?,?)";
  }

  @Override
  public final DB_LableIcon newInstance() {
    return new DB_LableIcon();
  }

  @Override
  public final com.raizlabs.android.dbflow.sql.saveable.ModelSaver<DB_LableIcon> createSingleModelSaver() {
    return new AutoIncrementModelSaver<>();
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `DB_LableIcon` SET `id`=?,`iconUrl`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `DB_LableIcon` WHERE `id`=?";
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, DB_LableIcon model) {
    statement.bindLong(1, model.id);
  }
}
