#!/usr/bin/env python3
"""Build step of build/android-libs: unpacks the copied AARs, puts their classes into this module's output folder
and rewrites their res folders into a form that Debian's aapt (v1, API 29 framework) links.

usage: unpack_aars.py <build dir of build/android-libs>
"""
import glob, os, re, shutil, sys, zipfile

out = sys.argv[1]
aars, unpacked, classes = f"{out}/aars", f"{out}/aar-unpacked", f"{out}/classes"


def fix_res(res):
    """aapt v1 reads neither API 31 attributes nor a few aapt2-only forms: rewrite them in the unpacked copy."""
    for folder in glob.glob(f"{res}/*-v3[0-9]*"):
        shutil.rmtree(folder)  # API 31+ resources name attributes and colours the API 29 framework lacks
    paths = glob.glob(f"{res}/**/*.xml", recursive=True)
    macros = {}
    for path in paths:
        with open(path, encoding="utf-8") as f:
            macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', f.read()))
    for path in paths:
        with open(path, encoding="utf-8") as f:
            text = new = f.read()
        for _ in range(3):
            new = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)].strip(), new)
        new = re.sub(r'<item name="android:lStar">[^<]*</item>', "", new)
        new = new.replace('<attr name="android:lStar"/>', '<attr name="lStar" format="float"/>')
        new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', new)
        new = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
        new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
        new = re.sub(r'<macro name="[^"]*">[^<]*</macro>', "", new)
        if "/layout" in path:
            new = new.replace('"@id/', '"@+id/')
        if new != text:
            with open(path, "w", encoding="utf-8") as f:
                f.write(new)


shutil.rmtree(unpacked, ignore_errors=True)
os.makedirs(classes, exist_ok=True)
for aar in sorted(glob.glob(f"{aars}/*.aar")):
    dest = f"{unpacked}/{os.path.basename(aar)[:-4]}"
    with zipfile.ZipFile(aar) as z:
        z.extractall(dest)
    for jar in [f"{dest}/classes.jar"] + glob.glob(f"{dest}/libs/*.jar"):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(classes)
    if os.path.isdir(f"{dest}/res"):
        fix_res(f"{dest}/res")
