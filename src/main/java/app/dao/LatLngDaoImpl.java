package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.converter.TypeConverters;
import app.entity.LatLngEntity;

import com.google.android.gms.maps.model.LatLng;

import app.serial.g_2;
import app.serial.h_2;
import app.serial.u_2;

import l3.m_2;

import java.util.Collections;
import java.util.List;

/**
 * Keeps one coordinate list per uid in a single text column, converted on every write and read.
 */
public final class LatLngDaoImpl implements LatLngDao {
    /**
     * One converter instance per DAO, shared by the insert binding and findByUid.
     */
    private final TypeConverters latLngListConverter = new TypeConverters();

    private final RoomDatabase __db;

    private final h_2<LatLngEntity> __insertionAdapterOfLatLngEntity;

    private final g_2<LatLngEntity> __deletionAdapterOfLatLngEntity;

    public LatLngDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLatLngEntity = new h_2<LatLngEntity>(__db) {
            @Override
            public String e() {
                return "INSERT OR REPLACE INTO `lat_lng_entity` (`uid`,`lat_lng_list`) VALUES (?,?)";
            }

            @Override
            public void i(final m_2 statement,
                    final LatLngEntity entity) {
                statement.U0(1, entity.getUid());
                // The coordinate list is stored as a single text column
                final String _tmp = latLngListConverter.latLngsToJson(entity.getLatLngList());
                // A null result from the converter is stored as NULL rather than as text.
                if (_tmp == null) {
                    statement.o1(2);
                } else {
                    statement.F0(2, _tmp);
                }
            }
        };
        this.__deletionAdapterOfLatLngEntity = new g_2<LatLngEntity>(__db) {
            @Override
            public String e() {
                // Rows are matched by uid alone; the stored coordinate list plays no part in the
                // delete.
                return "DELETE FROM `lat_lng_entity` WHERE `uid` = ?";
            }

            @Override
            public void i(final m_2 statement,
                    final LatLngEntity entity) {
                statement.U0(1, entity.getUid());
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public LatLngEntity findByUid(final long uid) {
        final String _sql = "SELECT * FROM lat_lng_entity WHERE uid = ?";
        final u_2 _statement = u_2.d(_sql, 1);
        int _argIndex = 1;
        _statement.U0(_argIndex, uid);
        __db.d();
        final Cursor _cursor = j3.b_2.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfUid = j3.a_2.d(_cursor, "uid");
            final int _cursorIndexOfLatLngList = j3.a_2.d(_cursor, "lat_lng_list");
            final LatLngEntity _result;
            if (_cursor.moveToFirst()) {
                final long _tmpUid;
                _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                final List<LatLng> _tmpLatLngList;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfLatLngList)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfLatLngList);
                }
                // The column text goes to the converter as is, possibly null; what a null yields
                // depends on jsonToLatLngs.
                _tmpLatLngList = latLngListConverter.jsonToLatLngs(_tmp);
                _result = new LatLngEntity(_tmpUid,_tmpLatLngList);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.i();
        }
    }

    @Override
    public void insertAll(final LatLngEntity... items) {
        __db.d();
        __db.e();
        try {
            __insertionAdapterOfLatLngEntity.l(items);
            __db.B();
        } finally {
            __db.j();
        }
    }

    @Override
    public void delete(final LatLngEntity item) {
        __db.d();
        __db.e();
        try {
            __deletionAdapterOfLatLngEntity.j(item);
            __db.B();
        } finally {
            __db.j();
        }
    }
}
