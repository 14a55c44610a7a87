#!/usr/bin/env python3
"""Builds the older version's bundled database, src/main/assets/FODMAPAndroid.sqlite, from
src/main/sql/FODMAPAndroid.sql, and checks the rules that the script's header states.

Run from the repository's root: python3 tools/make-bundled-db.py
Commit the .sql and the .sqlite together (the build does not run this).
"""
import os
import sqlite3
import sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SQL = os.path.join(ROOT, "src", "main", "sql", "FODMAPAndroid.sql")
DB = os.path.join(ROOT, "src", "main", "assets", "FODMAPAndroid.sqlite")


def broken_rules(db):
    """The consistency rules of the data, as (rule, offending rows)."""
    checks = {
        "OLIGOS = max(GOS, FRUCTAN)": "SELECT PK FROM SERVE WHERE OLIGOS <> max(GOS, FRUCTAN)",
        "POLYOLS = max(MANNITOL, SORBITOL)": "SELECT PK FROM SERVE WHERE POLYOLS <> max(MANNITOL, SORBITOL)",
        "levels 1 to 3": "SELECT PK FROM SERVE WHERE min(FRUCTOSE, LACTOSE, MANNITOL, SORBITOL, GOS, FRUCTAN) < 1"
                         " OR max(FRUCTOSE, LACTOSE, MANNITOL, SORBITOL, GOS, FRUCTAN) > 3",
        "FOOD.OVERALL = worst level of its first serve":
            "SELECT F.PK FROM FOOD F JOIN SERVE S ON S.PK = (SELECT min(PK) FROM SERVE WHERE FOOD = F.PK)"
            " WHERE F.OVERALL <> max(S.FRUCTOSE, S.LACTOSE, S.OLIGOS, S.POLYOLS)",
        "every food has a serve": "SELECT PK FROM FOOD WHERE PK NOT IN (SELECT FOOD FROM SERVE)",
        "a manufacturer exactly for certified foods":
            "SELECT PK FROM FOOD WHERE (CERTIFIED = 1) <> (CERTIFIEDMANUFACTURER IS NOT NULL)",
    }
    found = [(rule, [r[0] for r in db.execute(sql)]) for rule, sql in checks.items()]
    found.append(("foreign keys", [tuple(r) for r in db.execute("PRAGMA foreign_key_check")]))
    return [(rule, rows) for rule, rows in found if rows]


def main():
    tmp = DB + ".tmp"
    if os.path.exists(tmp):
        os.remove(tmp)
    db = sqlite3.connect(tmp)
    with open(SQL, encoding="utf-8") as f:
        db.executescript(f.read())
    db.commit()
    problems = broken_rules(db)
    db.close()
    if problems:
        os.remove(tmp)
        for rule, rows in problems:
            print(f"{SQL}: rule '{rule}' broken by {rows}", file=sys.stderr)
        sys.exit(1)
    os.replace(tmp, DB)
    print(f"wrote {os.path.relpath(DB, ROOT)}")


if __name__ == "__main__":
    main()
