#!/usr/bin/env python3
"""Shrinks the pom's <left.out> list and writes the README's "Left out" section from it.

Run from the project root: python3 tools/left-out.py
It puts every left-out file back, compiles (mvn -o compile), takes out again each file the
compilers report an error in, and repeats until the build compiles. A file that was in the build
before is never taken out: if one breaks, the script stops and says which. The README's list then
gets each left-out file with the first error the compiler gave for it.
"""
import json, os, re, shutil, subprocess, sys

POM, README, REASONS = "pom.xml", "README.md", "target/left-out-reasons.json"
# Files that cannot be made to compile, with the reason; the compiler's first error stands for the rest.
GIVEN = {
    "app/di/ScopedBinding.java": "Hilt's view-model component builder (ec.d_2) holding none of the builder's three methods; app/di/IndexedList is the one built",
    "com/dordefen/menupilot/repository/UploadItemsStep.kt": "sends Item columns the schema does not hold (nutriticsCode, saltPercent, categoryCode, subCategoryId...); UploadAllData uploads items inline",
    "app/ui/listeners/ItemFirstFieldClearWatcher.kt": "clears a firstField that the add-item form (CategoryDetailModifyBinding2) does not hold, and nothing names the field it watches",
    "app/ui/listeners/ItemSecondFieldClearWatcher.kt": "clears a secondField that the add-item form (CategoryDetailModifyBinding2) does not hold, and nothing names the field it watches",
    "com/dordefen/menupilot/ui/item/SecondSelectionValidator.java": "the time picker library's seconds validator (R8-merged); it reads RadialPickerLayout's and TimePickerDialog's private members",
    "com/dordefen/menupilot/ui/itemDetail/ZplPrintStarter.kt": "shows printing progress with a printingCancelAction and stopPrinting that ItemDetailPrintFragment does not hold, and no member of it stops a print",
    "app/batch/listeners/BatchDeleteClickListener.java": "an earlier form of the batch delete confirmation (BatchDetailFragment.showDeleteDialog confirms inline); its follow-up runnable (emoji2 l_2) names no class in the tree",
    "ui2/CategoryListObserverCopy.kt": "a second copy of ui2/CategoryListObserver.kt, the one built",
    "com/dordefen/menupilot/repository/UploadSettingsStep.kt": "reads item defaults UserConfiguration does not hold (freeSugarsPercent, printMessage, expire1Days...); UploadAllData uploads inline",
}
SRC = os.path.abspath("target/included-src") + "/"
ERROR = re.compile(r"^\[ERROR\] (?:file://)?" + re.escape(SRC) + r"(\S+?\.(?:kt|java)):?\[?(\d+)[:,](\d+)\]?:? ?(.*)$", re.M)


def read_list():
    return set(re.search(r"<left\.out>(.*?)</left\.out>", open(POM).read(), re.S).group(1).split())


def write_list(left):
    pom = open(POM).read()
    body = "".join(f"      {path}\n" for path in sorted(left))
    open(POM, "w").write(re.sub(r"<left\.out>.*?</left\.out>", lambda m: "<left.out>\n" + body + "    </left.out>", pom, flags=re.S))


def main():
    before = read_list()
    reasons = json.load(open(REASONS)) if os.path.exists(REASONS) else {}
    left = {p for p in before if not os.path.exists("src/main/java/" + p)}
    keep_out = {p for p in before if p.endswith("CategoryDao.kt")}  # a second copy of CategoryDao.java
    left |= keep_out
    while True:
        write_list(left)
        shutil.rmtree("target/classes", ignore_errors=True)  # stale classes would hide missing sources
        run = subprocess.run(["mvn", "-B", "-o", "-q", "compile"], capture_output=True, text=True)
        if run.returncode == 0:
            break
        bad = {}
        for m in ERROR.finditer(run.stdout + run.stderr):
            bad.setdefault(m.group(1), ("kotlinc: " if m.group(1).endswith(".kt") else "javac: ") + m.group(4).strip())
        broken = set(bad) - before
        if broken:
            write_list(before)
            sys.exit("files of the build no longer compile:\n" + "\n".join(f"{p}: {bad[p]}" for p in sorted(broken)))
        if not bad:
            write_list(before)
            sys.exit((run.stdout + run.stderr)[-3000:])
        reasons.update(bad)
        left |= set(bad)
    os.makedirs("target", exist_ok=True)
    json.dump(reasons, open(REASONS, "w"))
    lines = []
    for path in sorted(left):
        why = "a second copy of app/data/dao/CategoryDao.java, the one built" if path in keep_out else GIVEN.get(path) or reasons.get(path, "does not compile yet")
        lines.append(f"- `{path}`: " + re.sub(r"\s+", " ", why)[:140])
    text = open(README).read()
    start = text.index("\n- `", text.index("## Left out"))
    open(README, "w").write(text[:start + 1] + "\n".join(lines) + "\n")
    print(f"left out: {len(left)} (was {len(before)})")


main()
