/*
 * Feeds MeshParser ASCII PLY files built in memory. One lacks texture coordinates and must be
 * rejected; the other has a face index past 32767 and must load.
 */
package ru.raltavel.anogl.mesh.util;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.junit.Test;

public class MeshParserTest {
	@Test(expected = IOException.class)
	public void rejectsHeaderWithoutTexcoords() throws IOException {
		String ply = "ply\nformat ascii 1.0\nelement vertex 1\nproperty float x\nproperty float y\n"
				+ "property float z\nproperty float nx\nproperty float ny\nproperty float nz\n"
				+ "element face 0\nproperty list uchar int vertex_indices\nend_header\n0 0 0 0 0 1\n";
		// Each vertex row holds six values, matching the header, so only the missing s and t
		// columns can cause the failure.
		new MeshParser().load(new ByteArrayInputStream(ply.getBytes("US-ASCII")));
	}

	@Test
	public void readsIndicesPastTheSignedShortRange() throws IOException {
		// Index 32768 is stored as a negative short; GL reads it unsigned.
		StringBuilder ply = new StringBuilder("ply\nformat ascii 1.0\nelement vertex 32769\n");
		for (String column : new String[] {"x", "y", "z", "nx", "ny", "nz", "s", "t"}) {
			ply.append("property float ").append(column).append('\n');
		}
		ply.append("element face 1\nproperty list uchar int vertex_indices\nend_header\n");
		// 32766 filler vertices plus the three below make 32769, so the face uses indices 32766 to
		// 32768.
		for (int v = 0; v < 32766; v++) {
			ply.append("0 0 0 0 0 1 0 0\n");
		}
		ply.append("0 0 0 0 0 1 0 0\n1 0 0 0 0 1 1 0\n0 1 0 0 0 1 0 1\n3 32766 32767 32768\n");
		// The test passes if load throws nothing.
		new MeshParser().load(new ByteArrayInputStream(ply.toString().getBytes("US-ASCII")));
	}
}
