/*
 * Checks the upload service for one file and for several: it wires UploadServiceImpl by hand
 * through its factory and members injector with a SubjoinRepository from its factory, writes two
 * small files to the cache folder, uploads them, and compares the server's stored bytes with what
 * was written. pathOf turns a returned src URL into the backend path for the lookup.
 */
package com.zennomex.renmevik.tingche.subjoin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.zennomex.renmevik.tingche.subjoin.bean.UploadImageBean;
import com.zennomex.renmevik.tingche.subjoin.data.repository.SubjoinRepository_Factory;
import com.zennomex.renmevik.tingche.subjoin.service.UploadService;
import com.zennomex.renmevik.tingche.subjoin.service.impl.UploadServiceImpl_Factory;
import com.zennomex.renmevik.tingche.subjoin.service.impl.UploadServiceImpl_MembersInjector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import stub.backend.BackendServer;

/** The upload service (wired as the user and park components wire it) sends one or several files. */
@RunWith(RobolectricTestRunner.class)
public class UploadServiceTest extends SubjoinBackend {

    /**
     * Keeps the src from "/files/" onward, so a src without that part makes indexOf return -1 and
     * substring throw.
     */
    private static String pathOf(UploadImageBean bean) {
        return bean.getSrc().substring(bean.getSrc().indexOf("/files/"));
    }

    @Test
    public void uploadsOneAndSeveralFiles() throws Exception {
        BackendServer server = server();
        // Same wiring the user and park components use, built by hand, without a running
        // component.
        UploadService service = UploadServiceImpl_Factory.create(
                UploadServiceImpl_MembersInjector.create(SubjoinRepository_Factory.create())).get();
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File head = new File(dir, "head.jpg");
        // Tiny distinct contents (3 and 2 bytes) make each upload identifiable on the server.
        Files.write(head.toPath(), new byte[]{1, 2, 3});
        File car = new File(dir, "car.png");
        Files.write(car.toPath(), new byte[]{4, 5});

        // blockingFirst waits for the first result of the Observable.
        UploadImageBean one = service.uploadFile(head).blockingFirst();
        assertEquals("head.jpg", one.getTitle());
        // The title is the file name, and the server holds exactly the bytes written.
        assertArrayEquals(new byte[]{1, 2, 3}, server.state.file(pathOf(one)).bytes);

        ArrayList<Pair<String, File>> files = new ArrayList<>();
        // Each pair couples a part name with a file; "b" is car.png.
        files.add(new Pair<>("a", head));
        files.add(new Pair<>("b", car));
        List<UploadImageBean> many = service.uploadFiles(files).blockingFirst();
        assertEquals(2, many.size());
        // Two results, and the second holds car.png's bytes, so results come back in the order the
        // pairs were given.
        assertArrayEquals(new byte[]{4, 5}, server.state.file(pathOf(many.get(1))).bytes);
    }
}
