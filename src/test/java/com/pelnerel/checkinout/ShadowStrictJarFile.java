package com.pelnerel.checkinout;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The host's zip natives behind android.util.jar.StrictJarFile, which Robolectric leaves as no-ops:
 * without them the framework's v1 (JAR) signature check of an archive finds no entries, and
 * getPackageArchiveInfo(path, GET_SIGNATURES) returns null for every APK. Entries and their bytes
 * come from java.util.zip; the framework's own verifier checks the digests and the signature.
 */
@Implements(className = "android.util.jar.StrictJarFile", isInAndroidSdk = false)
public class ShadowStrictJarFile {

    // Open archives (ZipFile) and entry iterations (Iterator<ZipEntry>) by native handle.
    private static final Map<Long, Object> handles = new ConcurrentHashMap<>();
    private static final AtomicLong lastHandle = new AtomicLong();

    @RealObject
    private Object realObject;

    @Implementation
    protected static long nativeOpenJarFile(String name, int fd) throws IOException {
        long handle = lastHandle.incrementAndGet();
        handles.put(handle, new ZipFile(name));
        return handle;
    }

    @Implementation
    protected static long nativeStartIteration(long nativeHandle, String prefix) {
        long handle = lastHandle.incrementAndGet();
        handles.put(handle, Collections.list(((ZipFile) handles.get(nativeHandle)).entries()).stream()
                .filter(e -> e.getName().startsWith(prefix)).collect(Collectors.toList()).iterator());
        return handle;
    }

    @Implementation
    @SuppressWarnings("unchecked")
    protected static ZipEntry nativeNextEntry(long iterationHandle) {
        Iterator<ZipEntry> entries = (Iterator<ZipEntry>) handles.get(iterationHandle);
        return entries.hasNext() ? entries.next() : null;
    }

    @Implementation
    protected static ZipEntry nativeFindEntry(long nativeHandle, String entryName) {
        return ((ZipFile) handles.get(nativeHandle)).getEntry(entryName);
    }

    @Implementation
    protected static void nativeClose(long nativeHandle) {
        Object archive = handles.remove(nativeHandle);
        try {
            if (archive instanceof ZipFile) {
                ((ZipFile) archive).close();
            }
        } catch (IOException ignored) {
            // As the native close, which reports nothing.
        }
    }

    // Reads the entry's data (the device reads it from the file descriptor at the entry's offset).
    @Implementation
    protected InputStream getZipInputStream(ZipEntry entry) throws IOException {
        long nativeHandle = ReflectionHelpers.getField(realObject, "nativeHandle");
        return ((ZipFile) handles.get(nativeHandle)).getInputStream(entry);
    }
}
