package app.core;

import javax.microedition.rms.RecordStoreException;

// one record in the MIDP record store of the given name
public final class RecordStore {
    public static void save(String name, byte[] data) {
        try {
            javax.microedition.rms.RecordStore store = javax.microedition.rms.RecordStore.openRecordStore(name, true);
            if (store.getNumRecords() == 0)
                store.addRecord(data, 0, data.length);
            else
                store.setRecord(1, data, 0, data.length);
            store.closeRecordStore();
        } catch (RecordStoreException e) {
        }
    }

    public static byte[] load(String name) {
        try {
            javax.microedition.rms.RecordStore store = javax.microedition.rms.RecordStore.openRecordStore(name, false);
            byte[] data = store.getNumRecords() == 0 ? null : store.getRecord(1);
            store.closeRecordStore();
            return data;
        } catch (RecordStoreException e) {
            return null;
        }
    }
}
