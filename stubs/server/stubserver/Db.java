package stubserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The stub server's tables, held in memory: each table a list of rows (field name to text value),
 * each row with an "id" given on insert. Uploaded files are kept by path.
 */
public class Db {

	public static class Row extends LinkedHashMap<String, String> {
		public Row() {
		}

		public Row(Map<String, String> from) {
			super(from);
		}

		public Row with(String key, Object value) {
			put(key, String.valueOf(value));
			return this;
		}

		public String get(String key, String def) {
			String v = get(key);
			return v == null ? def : v;
		}
	}

	private final Map<String, List<Row>> tables = new HashMap<String, List<Row>>();
	private final Map<String, Integer> nextId = new HashMap<String, Integer>();
	private final Map<String, byte[]> files = new HashMap<String, byte[]>();

	public List<Row> table(String name) {
		List<Row> t = tables.get(name);
		if (t == null) {
			t = new ArrayList<Row>();
			tables.put(name, t);
		}
		return t;
	}

	/** Adds the row; gives it the next id unless it has one. Returns the row. */
	public Row insert(String table, Row row) {
		int next = nextId.containsKey(table) ? nextId.get(table) : 1;
		if (row.get("id") == null) {
			row.put("id", String.valueOf(next));
		}
		try {
			next = Math.max(next, Integer.parseInt(row.get("id")) + 1);
		} catch (NumberFormatException ignored) {
			// ids that are not numbers leave the counter as it is
		}
		nextId.put(table, next);
		table(table).add(row);
		return row;
	}

	public List<Row> find(String table, Predicate<Row> where) {
		List<Row> out = new ArrayList<Row>();
		for (Row r : table(table)) {
			if (where.test(r)) {
				out.add(r);
			}
		}
		return out;
	}

	/** Rows whose field has the value. */
	public List<Row> where(String table, String field, String value) {
		return find(table, r -> value != null && value.equals(r.get(field)));
	}

	public Row first(String table, String field, String value) {
		List<Row> rows = where(table, field, value);
		return rows.isEmpty() ? null : rows.get(0);
	}

	public Row byId(String table, String id) {
		return first(table, "id", id);
	}

	public boolean delete(String table, Predicate<Row> where) {
		return table(table).removeIf(where);
	}

	/** Stores an upload and gives the path it is served under. */
	public String putFile(String name, byte[] data) {
		String path = "/javaServser/upload/" + (files.size() + 1) + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
		files.put(path, data);
		return path;
	}

	public byte[] file(String path) {
		return files.get(path);
	}

	/** Tables from seed.txt: "table|field=value|field=value" a line; # starts a comment. */
	public static Db seeded() {
		Db db = new Db();
		try (InputStream in = Db.class.getResourceAsStream("seed.txt")) {
			BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
			for (String line; (line = r.readLine()) != null; ) {
				line = line.trim();
				if (line.isEmpty() || line.startsWith("#")) {
					continue;
				}
				String[] parts = line.split("\\|");
				Row row = new Row();
				for (int i = 1; i < parts.length; i++) {
					int eq = parts[i].indexOf('=');
					row.put(parts[i].substring(0, eq), parts[i].substring(eq + 1));
				}
				db.insert(parts[0], row);
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return db;
	}
}
