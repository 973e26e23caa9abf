package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import app.entity.ShoesEntity;

import app.serial.h_2;

import l3.m_2;

import java.util.Collections;
import java.util.List;

/**
 * Writes shoe rows and deletes them by id through one reusable prepared statement.
 */
public final class ShoesDaoImpl implements ShoesDao {
    private final RoomDatabase __db;

    private final h_2<ShoesEntity> __insertionAdapterOfShoesEntity;

    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    public ShoesDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfShoesEntity = new h_2<ShoesEntity>(__db) {
            @Override
            public String e() {
                return "INSERT OR REPLACE INTO `shoes_entity` (`id`,`name`,`brand`,`model`,`color`,`imageUrl`,`days`,`type`,`avgSpeed`,`totalSeconds`,`totalDistance`,`targetDistance`,`shoesId`,`count`,`isActive`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void i(final m_2 statement,
                    final ShoesEntity entity) {
                // Unlike the int keys of the other DAOs, the id here is nullable, so a null id is
                // bound as NULL.
                if (entity.getId() == null) {
                    statement.o1(1);
                } else {
                    statement.U0(1, entity.getId());
                }
                // Every field of the entity is nullable, so each column has its own NULL branch.
                if (entity.getName() == null) {
                    statement.o1(2);
                } else {
                    statement.F0(2, entity.getName());
                }
                if (entity.getBrand() == null) {
                    statement.o1(3);
                } else {
                    statement.F0(3, entity.getBrand());
                }
                if (entity.getModel() == null) {
                    statement.o1(4);
                } else {
                    statement.F0(4, entity.getModel());
                }
                if (entity.getColor() == null) {
                    statement.o1(5);
                } else {
                    statement.F0(5, entity.getColor());
                }
                if (entity.getImageUrl() == null) {
                    statement.o1(6);
                } else {
                    statement.F0(6, entity.getImageUrl());
                }
                if (entity.getDays() == null) {
                    statement.o1(7);
                } else {
                    statement.U0(7, entity.getDays());
                }
                if (entity.getType() == null) {
                    statement.o1(8);
                } else {
                    statement.U0(8, entity.getType());
                }
                if (entity.getAvgSpeed() == null) {
                    statement.o1(9);
                } else {
                    statement.A(9, entity.getAvgSpeed());
                }
                if (entity.getTotalSeconds() == null) {
                    statement.o1(10);
                } else {
                    statement.U0(10, entity.getTotalSeconds());
                }
                if (entity.getTotalDistance() == null) {
                    statement.o1(11);
                } else {
                    statement.U0(11, entity.getTotalDistance());
                }
                if (entity.getTargetDistance() == null) {
                    statement.o1(12);
                } else {
                    statement.U0(12, entity.getTargetDistance());
                }
                if (entity.getShoesId() == null) {
                    statement.o1(13);
                } else {
                    statement.U0(13, entity.getShoesId());
                }
                if (entity.getCount() == null) {
                    statement.o1(14);
                } else {
                    statement.U0(14, entity.getCount());
                }
                // The active flag is stored as 1/0, or NULL when unset
                final Integer _tmp;
                if (entity.isActive() == null) {
                    _tmp = null;
                } else {
                    _tmp = entity.isActive() ? 1 : 0;
                }
                if (_tmp == null) {
                    statement.o1(15);
                } else {
                    statement.U0(15, _tmp);
                }
            }
        };
        // One statement object is shared by every deleteById call instead of being built per call.
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String e() {
                final String _query = "DELETE FROM shoes_entity WHERE id = ?";
                return _query;
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * A row whose stored id is NULL can never match `id = ?`, since NULL equals no value.
     */
    @Override
    public void deleteById(final int id) {
        __db.d();
        // The statement is taken and bound before the transaction begins, and it is handed back
        // only after the transaction ends.
        final m_2 _stmt = __preparedStmtOfDeleteById.b();
        int _argIndex = 1;
        _stmt.U0(_argIndex, id);
        __db.e();
        try {
            // Deleting an id that has no row removes nothing and raises no error.
            _stmt.w();
            __db.B();
        } finally {
            __db.j();
            // Hand the shared statement back for reuse
            __preparedStmtOfDeleteById.h(_stmt);
        }
    }
}
