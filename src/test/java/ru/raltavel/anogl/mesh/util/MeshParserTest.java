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
		new MeshParser().load(new ByteArrayInputStream(ply.getBytes("US-ASCII")));
	}
}
